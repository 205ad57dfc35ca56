/*
 * Maps one whole server reply with Gson: three strings (status, message, is_trainer), single user
 * and profile objects, and seven lists of users, health questions, hour facilities, occupations,
 * exercise categories, week-day workouts and measurements. Each list field starts as an empty
 * ArrayList, so a key missing from the JSON leaves an empty list, while the user and profile stay
 * null. Accessors pass references straight through, so callers share the lists with this object.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginResponse extends BaseModel implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Kept as a String exactly as sent, so callers compare text rather than test a boolean.
     */
    @Expose
    @SerializedName("is_trainer")
    private String is_trainer;

    /**
     * Has no initial value, so it is null when the reply lacks a "user" key.
     */
    @Expose
    @SerializedName("user")
    private CurrentUser currentuser;

    @Expose
    @SerializedName("users_list")
    private List<Users> users = new ArrayList<>();

    /**
     * Each HealthQuestion in this list keeps answer at -1 unless the reply supplies one.
     */
    @Expose
    @SerializedName("health_questions_list")
    private List<HealthQuestion> healthquestions = new ArrayList<>();

    @Expose
    @SerializedName("hour_facility_list")
    private List<HourFacilities> hourfacilities = new ArrayList<>();

    @Expose
    @SerializedName("occupations")
    private List<Occupation> occupations = new ArrayList<>();

    @Expose
    @SerializedName("exercise_category_list")
    private List<ExerciseCategory> exerciseCategories = new ArrayList<>();

    /**
     * Each entry is one week day with its own list of Workout items.
     */
    @Expose
    @SerializedName("workout")
    private List<UserWorkoutModel> userScheduledWorkout = new ArrayList<>();

    /**
     * Read from the "measurements" key; each element is a Measurment made of string values.
     */
    @Expose
    @SerializedName("measurements")
    private List<Measurment> userMearurment = new ArrayList<>();

    /**
     * Package-private and without a default, so it is null when "profile" is absent.
     */
    @Expose
    @SerializedName("profile")
    Profile profile;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIs_trainer() {
        return is_trainer;
    }

    public void setIs_trainer(String is_trainer) {
        this.is_trainer = is_trainer;
    }

    public CurrentUser getCurrentuser() {
        return currentuser;
    }

    public void setCurrentuser(CurrentUser currentuser) {
        this.currentuser = currentuser;
    }

    public List<Users> getUsers() {
        return users;
    }

    /**
     * Setters replace the whole reference; passing null makes the matching getter return null
     * instead of an empty list.
     */
    public void setUsers(List<Users> users) {
        this.users = users;
    }

    public List<HealthQuestion> getHealthquestions() {
        return healthquestions;
    }

    public void setHealthquestions(List<HealthQuestion> healthquestions) {
        this.healthquestions = healthquestions;
    }

    public List<HourFacilities> getHourfacilities() {
        return hourfacilities;
    }

    public void setHourfacilities(List<HourFacilities> hourfacilities) {
        this.hourfacilities = hourfacilities;
    }


    public List<ExerciseCategory> getExerciseCategories() {
        return exerciseCategories;
    }

    public void setExerciseCategories(List<ExerciseCategory> exerciseCategories) {
        this.exerciseCategories = exerciseCategories;
    }

    public List<UserWorkoutModel> getUserScheduledWorkout() {
        return userScheduledWorkout;
    }

    public void setUserScheduledWorkout(List<UserWorkoutModel> userScheduledWorkout) {
        this.userScheduledWorkout = userScheduledWorkout;
    }

    public List<Occupation> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<Occupation> occupations) {
        this.occupations = occupations;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public List<Measurment> getUserMearurment() {
        return userMearurment;
    }

    public void setUserMearurment(List<Measurment> userMearurment) {
        this.userMearurment = userMearurment;
    }
}
