/*
 * Holds the logged-in user's fields as Gson reads them from the login response, with each private
 * field bound to its JSON key by @SerializedName and marked by @Expose for a Gson that requires
 * it. There are only getters, so nothing in this class changes a value after parsing. Serializable
 * lets the whole object be put into an Intent or Bundle.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in user ("user" of the login response); the keys match LoginSessionManager's.
 */
public class CurrentUser extends BaseModel implements Serializable {

    @Expose
    @SerializedName("userid")
    private String userid;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The JSON key branch_id maps to the Java name branchID, so renaming the field is harmless,
     * but changing the annotation breaks parsing.
     */
    @Expose
    @SerializedName("branch_id")
    private String branchID;

    @Expose
    @SerializedName("branch_name")
    private String branchName;

    @Expose
    @SerializedName("gym_id")
    private String gym_id;

    @Expose
    @SerializedName("gym_name")
    private String gym_name;

    /**
     * Like every field here, this stays null when the response lacks the key, so callers must
     * allow for null.
     */
    @Expose
    @SerializedName("token_id")
    private String token_id;

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getBranchID() {
        return branchID;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getGym_id() {
        return gym_id;
    }

    public String getGym_name() {
        return gym_name;
    }

    public String getToken_id() {
        return token_id;
    }
}
