package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One weekday's workout, read from JSON keys "week_day" and "exercise".
 */
public class UserWorkoutModel extends BaseModel implements Serializable {

    @Expose
    @SerializedName("week_day")
    String workoutday;

    /**
     * Holds Workout entries despite its name; starts empty when the "exercise" key is absent.
     */
    @Expose
    @SerializedName("exercise")
    private List<Workout> exerciseCategories = new ArrayList<>();


    public String getWorkoutday() {
        return workoutday;
    }

    public void setWorkoutday(String workoutday) {
        this.workoutday = workoutday;
    }

    public List<Workout> getExerciseCategories() {
        return exerciseCategories;
    }

    public void setExerciseCategories(List<Workout> exerciseCategories) {
        this.exerciseCategories = exerciseCategories;
    }
}
