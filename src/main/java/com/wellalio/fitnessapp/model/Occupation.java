/*
 * Holds an occupation id and name read by Gson from "id" and "name", with plain accessors.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Occupation extends BaseModel implements Serializable {
    @Expose
    @SerializedName("id")
    String occupationId;
    @Expose
    @SerializedName("name")
    String occupationText;

    public Occupation() {
    }

    /**
     * Takes the text first and the id second, the reverse of HourFacilities; a swap still compiles
     * but stores each value in the other field.
     */
    public Occupation(String oc_text, String oc_id){
        this.occupationText = oc_text;
        this.occupationId = oc_id;
    }

    public String getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public String getOccupationText() {
        return occupationText;
    }

    public void setOccupationText(String occupationText) {
        this.occupationText = occupationText;
    }
}
