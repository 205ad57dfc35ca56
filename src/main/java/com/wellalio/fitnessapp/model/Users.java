/*
 * Represents a member with an id and a name, plus the scheduled workouts and measurements that
 * Gson fills from the workout and measurements keys. The two-argument constructor makes one from
 * id and name alone, with both lists empty.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A trainer's member ("users_list"), with the member's scheduled workouts and measurements.
 */
public class Users extends BaseModel implements Serializable {

    @Expose
    @SerializedName("userid")
    private String userid;

    @Expose
    @SerializedName("username")
    private String username;

    private boolean isSync;

    /**
     * Both lists start empty so the getters return a list even when the JSON has no such key; the
     * getters hand out the field itself, so changes a caller makes to the list alter this object.
     */
    @Expose
    @SerializedName("workout")
    private List<UserWorkoutModel> userScheduledWorkout = new ArrayList<>();

    @Expose
    @SerializedName("measurements")
    private List<Measurment> userMearurment = new ArrayList<>();

    public Users() {
    }

    public Users(String userid, String username) {
        this.userid = userid;
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public List<UserWorkoutModel> getUserScheduledWorkout() {
        return userScheduledWorkout;
    }

    public List<Measurment> getUserMearurment() {
        return userMearurment;
    }
}
