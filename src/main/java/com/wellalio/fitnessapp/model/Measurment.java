/*
 * Holds one body-measurement record for a user on a date. Its twenty-four String fields are filled
 * by Gson from JSON keys, by a constructor that takes them all in field order, or one at a time
 * through plain accessors. Every value, numbers included, stays text, so callers parse it before
 * any arithmetic and must allow for null when a key was absent. The nested Columns class lists one
 * name per field; those names follow the Java field names, which differ from the JSON keys for the
 * abdomen and BMI entries.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Measurment extends BaseModel implements Serializable {
    /**
     * Kept as text; nothing here checks it against any user record.
     */
    @Expose
    @SerializedName("userid")
    String userid;

    /**
     * The date string is stored as received; no format is parsed or checked.
     */
    @Expose
    @SerializedName("date")
    String date;

    @Expose
    @SerializedName("neck")
    String neck;

    @Expose
    @SerializedName("shoulder")
    String shoulder;

    @Expose
    @SerializedName("chest")
    String chest;

    /**
     * JSON key "upper_abdomen" maps to field upperabdomen; Columns uses "upperabdomen", matching
     * the field rather than the key.
     */
    @Expose
    @SerializedName("upper_abdomen")
    String upperabdomen;

    /**
     * Same split as the upper abdomen: the JSON key is "lower_abdomen", while the field and column
     * are "lowerabdomen".
     */
    @Expose
    @SerializedName("lower_abdomen")
    String lowerabdomen;

    @Expose
    @SerializedName("waist")
    String waist;

    /**
     * Each limb size from biceps down to ankle gets a separate left and right field, and the _left
     * and _right suffixes appear in the JSON key, field and column alike.
     */
    @Expose
    @SerializedName("biceps_left")
    String biceps_left;

    @Expose
    @SerializedName("biceps_right")
    String biceps_right;

    @Expose
    @SerializedName("forearm_left")
    String forearm_left;

    @Expose
    @SerializedName("forearm_right")
    String forearm_right;

    @Expose
    @SerializedName("wrist_left")
    String wrist_left;

    @Expose
    @SerializedName("wrist_right")
    String wrist_right;

    /**
     * Hips has one field, not a left and right pair.
     */
    @Expose
    @SerializedName("hips")
    String hips;

    @Expose
    @SerializedName("thigh_left")
    String thigh_left;

    @Expose
    @SerializedName("thigh_right")
    String thigh_right;

    @Expose
    @SerializedName("calf_left")
    String calf_left;

    @Expose
    @SerializedName("calf_right")
    String calf_right;

    @Expose
    @SerializedName("ankle_left")
    String ankle_left;

    @Expose
    @SerializedName("ankle_right")
    String ankle_right;

    /**
     * Height and weight are text too, in whatever units the server sends.
     */
    @Expose
    @SerializedName("height")
    String height;

    @Expose
    @SerializedName("weight")
    String weight;

    /**
     * The JSON key is upper-case "BMI" while the field and Columns entry use "bmi"; Gson matches
     * names by exact case, so it fills this only from "BMI".
     */
    @Expose
    @SerializedName("BMI")
    String bmi;

    /**
     * Used by Gson; every field starts null until its key is read.
     */
    public Measurment() {
    }

    /**
     * Takes all twenty-four values by position in declaration order. Because they share one type,
     * a swapped pair still compiles and lands in the wrong fields: passing shoulder before neck
     * stores the shoulder value under neck.
     */
    public Measurment(String userid, String date, String neck, String shoulder, String chest, String upperabdomen, String lowerabdomen, String waist, String biceps_left, String biceps_right, String forearm_left, String forearm_right, String wrist_left, String wrist_right, String hips, String thigh_left, String thigh_right, String calf_left, String calf_right, String ankle_left, String ankle_right, String height, String weight, String bmi) {
        this.userid = userid;
        this.date = date;
        this.neck = neck;
        this.shoulder = shoulder;
        this.chest = chest;
        this.upperabdomen = upperabdomen;
        this.lowerabdomen = lowerabdomen;
        this.waist = waist;
        this.biceps_left = biceps_left;
        this.biceps_right = biceps_right;
        this.forearm_left = forearm_left;
        this.forearm_right = forearm_right;
        this.wrist_left = wrist_left;
        this.wrist_right = wrist_right;
        this.hips = hips;
        this.thigh_left = thigh_left;
        this.thigh_right = thigh_right;
        this.calf_left = calf_left;
        this.calf_right = calf_right;
        this.ankle_left = ankle_left;
        this.ankle_right = ankle_right;
        this.height = height;
        this.weight = weight;
        this.bmi = bmi;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Setters store the given string as is, with no trimming, parsing or null check.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNeck() {
        return neck;
    }

    public void setNeck(String neck) {
        this.neck = neck;
    }

    public String getShoulder() {
        return shoulder;
    }

    public void setShoulder(String shoulder) {
        this.shoulder = shoulder;
    }

    public String getChest() {
        return chest;
    }

    public void setChest(String chest) {
        this.chest = chest;
    }

    public String getUpperabdomen() {
        return upperabdomen;
    }

    public void setUpperabdomen(String upperabdomen) {
        this.upperabdomen = upperabdomen;
    }

    public String getLowerabdomen() {
        return lowerabdomen;
    }

    public void setLowerabdomen(String lowerabdomen) {
        this.lowerabdomen = lowerabdomen;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getBiceps_left() {
        return biceps_left;
    }

    public void setBiceps_left(String biceps_left) {
        this.biceps_left = biceps_left;
    }

    public String getBiceps_right() {
        return biceps_right;
    }

    public void setBiceps_right(String biceps_right) {
        this.biceps_right = biceps_right;
    }

    public String getForearm_left() {
        return forearm_left;
    }

    public void setForearm_left(String forearm_left) {
        this.forearm_left = forearm_left;
    }

    public String getForearm_right() {
        return forearm_right;
    }

    public void setForearm_right(String forearm_right) {
        this.forearm_right = forearm_right;
    }

    public String getWrist_left() {
        return wrist_left;
    }

    public void setWrist_left(String wrist_left) {
        this.wrist_left = wrist_left;
    }

    public String getWrist_right() {
        return wrist_right;
    }

    public void setWrist_right(String wrist_right) {
        this.wrist_right = wrist_right;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public String getThigh_left() {
        return thigh_left;
    }

    public void setThigh_left(String thigh_left) {
        this.thigh_left = thigh_left;
    }

    public String getThigh_right() {
        return thigh_right;
    }

    public void setThigh_right(String thigh_right) {
        this.thigh_right = thigh_right;
    }

    public String getCalf_left() {
        return calf_left;
    }

    public void setCalf_left(String calf_left) {
        this.calf_left = calf_left;
    }

    public String getCalf_right() {
        return calf_right;
    }

    public void setCalf_right(String calf_right) {
        this.calf_right = calf_right;
    }

    public String getAnkle_left() {
        return ankle_left;
    }

    public void setAnkle_left(String ankle_left) {
        this.ankle_left = ankle_left;
    }

    public String getAnkle_right() {
        return ankle_right;
    }

    public void setAnkle_right(String ankle_right) {
        this.ankle_right = ankle_right;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Returns text, for example "72.5"; parse it with Float or Double before use, and expect null
     * when the reply had no "weight" key.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns the BMI as sent; nothing here derives it from height and weight, so it can disagree
     * with them.
     */
    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    /**
     * Holds twenty-four name constants, one per field; toArray is not overridden, so
     * Measurment.Columns.toArray() returns BaseColumn's null.
     */
    public static class Columns extends BaseColumn {

        /**
         * Names appear in the same order as the fields and constructor parameters, from userid to
         * bmi.
         */
        public static final String MEASURMENT_USERID = "userid";
        public static final String MEASURMENT_DATE = "date";
        public static final String MEASURMENT_NECK = "neck";
        public static final String MEASURMENT_SHOULDER = "shoulder";
        public static final String MEASURMENT_CHEST = "chest";
        public static final String MEASURMENT_UPPERABDOMEN = "upperabdomen";
        public static final String MEASURMENT_LOWERABDOMEN = "lowerabdomen";
        public static final String MEASURMENT_WAIST = "waist";
        public static final String MEASURMENT_BICEPS_LEFT = "biceps_left";
        public static final String MEASURMENT_BICEPS_RIGHT = "biceps_right";
        public static final String MEASURMENT_FOREARM_LEFT = "forearm_left";
        public static final String MEASURMENT_FOREARM_RIGHT = "forearm_right";
        public static final String MEASURMENT_WRIST_LEFT = "wrist_left";
        public static final String MEASURMENT_WRIST_RIGHT = "wrist_right";
        public static final String MEASURMENT_HIPS = "hips";
        public static final String MEASURMENT_THIGH_LEFT = "thigh_left";
        public static final String MEASURMENT_THIGH_RIGHT = "thigh_right";
        public static final String MEASURMENT_CALF_LEFT = "calf_left";
        public static final String MEASURMENT_CALF_RIGHT = "calf_right";
        public static final String MEASURMENT_ANKLE_LEFT = "ankle_left";
        public static final String MEASURMENT_ANKLE_RIGHT = "ankle_right";
        public static final String MEASURMENT_HEIGHT = "height";
        public static final String MEASURMENT_WEIGHT = "weight";
        /**
         * Last of the twenty-four names. A new measurement needs a field, an accessor pair, a
         * constructor parameter and a constant here to keep all four in step.
         */
        public static final String MEASURMENT_BMI = "bmi";

    }
}
