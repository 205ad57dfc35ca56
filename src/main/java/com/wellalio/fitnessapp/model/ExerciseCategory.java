/*
 * Holds one exercise category read from JSON by Gson: "id" and "name" fill the two strings, and
 * "exercise_list" fills a list of Exercise objects. The getters and setters hand out and store the
 * same references, with no copying or checks.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseCategory extends BaseModel implements Serializable {

    @Expose
    @SerializedName("id")
    String exercise_cat_id;

    @Expose
    @SerializedName("name")
    String exercise_cat_name;

    /**
     * Starts empty, so a reply without "exercise_list" gives an empty list rather than null.
     */
    @Expose
    @SerializedName("exercise_list")
    private List<Exercise> exercises = new ArrayList<>();


    public ExerciseCategory() {
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getExercises.
     */
    public ExerciseCategory(String exercise_cat_id, String exercise_cat_name, List<Exercise> exercises) {
        this.exercise_cat_id = exercise_cat_id;
        this.exercise_cat_name = exercise_cat_name;
        this.exercises = exercises;
    }

    public String getExercise_cat_id() {
        return exercise_cat_id;
    }

    public void setExercise_cat_id(String exercise_cat_id) {
        this.exercise_cat_id = exercise_cat_id;
    }

    public String getExercise_cat_name() {
        return exercise_cat_name;
    }

    public void setExercise_cat_name(String exercise_cat_name) {
        this.exercise_cat_name = exercise_cat_name;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }
}
