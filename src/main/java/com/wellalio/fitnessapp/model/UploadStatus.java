package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the upload endpoints: status, message and the ids of the synced users.
 */
public class UploadStatus extends BaseModel implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("sync_users")
    private String[] sync_users = new String[0];

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String[] getSync_users() {
        return sync_users;
    }
}
