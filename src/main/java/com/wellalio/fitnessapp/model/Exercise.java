/*
 * Maps an exercise from JSON by @SerializedName, renaming id, name and video_link to exerciseid,
 * exercisename and videolink, with plain getters and setters for each.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Exercise of a category, read from JSON keys "id", "name" and "video_link".
 */
public class Exercise extends BaseModel implements Serializable {

    @Expose
    @SerializedName("id")
    private String exerciseid;

    @Expose
    @SerializedName("name")
    private String exercisename;

    /**
     * Starts as an empty array, so when the key is missing Gson leaves it in place and callers can
     * loop without a null check; setVideolink(null) would undo that.
     */
    @Expose
    @SerializedName("video_link")
    private String[] videolink = new String[0];

    public String getExerciseid() {
        return exerciseid;
    }

    public void setExerciseid(String exerciseid) {
        this.exerciseid = exerciseid;
    }

    public String getExercisename() {
        return exercisename;
    }

    public void setExercisename(String exercisename) {
        this.exercisename = exercisename;
    }

    public String[] getVideolink() {
        return videolink;
    }

    public void setVideolink(String[] videolink) {
        this.videolink = videolink;
    }
}
