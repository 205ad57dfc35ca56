package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the upload endpoints: status, message and the ids of the synced users.
 */
public class UploadStatus extends ResponseStatus {

    @Expose
    @SerializedName("sync_users")
    private String[] sync_users = new String[0];

    public String[] getSync_users() {
        return sync_users;
    }
}
