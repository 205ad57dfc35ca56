/*
 * Groups the Workout items for one week day, read by Gson from "week_day" and "exercise".
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserWorkoutModel extends BaseModel implements Serializable {

    /**
     * Kept as the string sent, with no mapping to a day number.
     */
    @Expose
    @SerializedName("week_day")
    String workoutday;

    /**
     * Starts empty when the "exercise" key is absent.
     */
    @Expose
    @SerializedName("exercise")
    private List<Workout> workouts = new ArrayList<>();


    public String getWorkoutday() {
        return workoutday;
    }

    public void setWorkoutday(String workoutday) {
        this.workoutday = workoutday;
    }

    public List<Workout> getWorkouts() {
        return workouts;
    }

    /**
     * Replaces the list reference; passing null here makes getWorkouts return null.
     */
    public void setWorkouts(List<Workout> workouts) {
        this.workouts = workouts;
    }
}
