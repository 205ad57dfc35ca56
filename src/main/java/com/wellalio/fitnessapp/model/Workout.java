/*
 * Describes one exercise in a schedule. Gson annotations cover only category_id, exercise_id, time
 * and sets. The user id, day id, category and exercise names and video links carry no annotations
 * and can be set through the nine-argument constructor or the setters. Accessors store and return
 * values as given, with no checks.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Workout extends BaseModel implements Serializable {

    String userId;
    /**
     * An int, so it is 0 until set; nothing here ties it to UserWorkoutModel's week_day string.
     */
    int workoutdayId;
    @Expose
    @SerializedName("category_id")
    String exerciseCategoryID;
    String exerciseCategory;
    @Expose
    @SerializedName("exercise_id")
    String exerciseId;
    String exerciseName;
    /**
     * JSON key "time" lands in resp. As an int it stays 0 when the key is absent, so a real 0
     * cannot be told apart from missing data.
     */
    @Expose
    @SerializedName("time")
    int resp;
    @Expose
    @SerializedName("sets")
    int sets;
    /**
     * Stores the caller's array itself, and getVideolink hands back that same array, so edits to
     * its elements show through.
     */
    String[] videolink;



    public Workout() {
    }

    /**
     * Arguments run userId, day id, category id, category name, exercise id, exercise name, time,
     * sets, links. Two String pairs sit side by side, so swapping either pair still compiles
     * without any warning.
     */
    public Workout(String userId, int workoutdayId, String exerciseCategoryID, String exerciseCategory, String exerciseId, String exerciseName, int resp, int sets,String[] videolink) {
        this.userId = userId;
        this.workoutdayId = workoutdayId;
        this.exerciseCategoryID = exerciseCategoryID;
        this.exerciseCategory = exerciseCategory;
        this.exerciseId = exerciseId;
        this.exerciseName = exerciseName;
        this.resp = resp;
        this.sets = sets;
        this.videolink = videolink;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseid) {
        this.exerciseId = exerciseid;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exercisename) {
        this.exerciseName = exercisename;
    }

    public String[] getVideolink() {
        return videolink;
    }

    public void setVideolink(String[] videolink) {
        this.videolink = videolink;
    }

    public int getSets() {
        return sets;
    }

    public void setSets(int sets) {
        this.sets = sets;
    }

    public int getResp() {
        return resp;
    }

    public void setResp(int resp) {
        this.resp = resp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWorkoutdayId() {
        return workoutdayId;
    }

    public void setWorkoutdayId(int workoutdayId) {
        this.workoutdayId = workoutdayId;
    }

    public String getExerciseCategoryID() {
        return exerciseCategoryID;
    }

    public void setExerciseCategoryID(String exerciseCategoryID) {
        this.exerciseCategoryID = exerciseCategoryID;
    }

    public String getExerciseCategory() {
        return exerciseCategory;
    }

    public void setExerciseCategory(String exerciseCategory) {
        this.exerciseCategory = exerciseCategory;
    }

}
