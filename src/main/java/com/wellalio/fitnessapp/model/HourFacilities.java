/*
 * Holds an id and name pair read by Gson from the "id" and "name" keys, with plain accessors.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HourFacilities extends BaseModel implements Serializable {
    /**
     * Both fields are package-private, so classes in this package can read them without the
     * getters.
     */
    @Expose
    @SerializedName("id")
    String hourFacilityId;
    @Expose
    @SerializedName("name")
    String hourFacilityText;
    public HourFacilities() {
    }
    /**
     * Takes the id first, then the name; Occupation's two-string constructor takes them in the
     * opposite order.
     */
    public HourFacilities(String hf_id, String hf_name){
        this.hourFacilityId = hf_id;
        this.hourFacilityText = hf_name;
    }

    public String getHourFacilityId() {
        return hourFacilityId;
    }

    public void setHourFacilityId(String hourFacilityId) {
        this.hourFacilityId = hourFacilityId;
    }

    public String getHourFacilityText() {
        return hourFacilityText;
    }

    public void setHourFacilityText(String hourFacilityText) {
        this.hourFacilityText = hourFacilityText;
    }
}
