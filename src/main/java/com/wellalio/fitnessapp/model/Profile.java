/*
 * Carries a user's profile both ways: Gson fills it from JSON, and the setters let callers build
 * one field by field, with each field tied to its snake_case key by @SerializedName. Every value
 * is a String, including the dates, the gender and the two ids, so the class neither parses nor
 * checks anything and callers must format and validate. Serializable lets it be passed between
 * screens.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's profile; facility and occupation hold the ids of HourFacilities and Occupation.
 */
public class Profile extends BaseModel implements Serializable {

    @Expose
    @SerializedName("user_code")
    private String userCode;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("contact_no")
    private String contactNo;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("address")
    private String address;

    /**
     * The dob text is stored as given; no date format is checked here.
     */
    @Expose
    @SerializedName("dob")
    private String birthdayDate;

    /**
     * Kept as text, so the coding of the gender is decided by the code that fills it.
     */
    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * The Java name differs from the key hour_facility_id; JSON reading and writing follow the
     * annotation, not the field name.
     */
    @Expose
    @SerializedName("hour_facility_id")
    private String facilityTaken;

    /**
     * Also named unlike its key, occupation_id.
     */
    @Expose
    @SerializedName("occupation_id")
    private String occupation;

    /**
     * Start and renewal dates are plain strings too, so comparing them as dates needs parsing
     * first.
     */
    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("renewal_date")
    private String renewalDate;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFacilityTaken() {
        return facilityTaken;
    }

    public void setFacilityTaken(String facilityTaken) {
        this.facilityTaken = facilityTaken;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getRenewalDate() {
        return renewalDate;
    }

    public void setRenewalDate(String renewalDate) {
        this.renewalDate = renewalDate;
    }
}
