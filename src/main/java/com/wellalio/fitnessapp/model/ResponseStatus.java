/*
 * Base answer whose status and message Gson fills from the keys of the same names; subclasses add
 * their own payload fields and inherit both getters. Either value stays null when its key is
 * absent.
 */
package com.wellalio.fitnessapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain status and message answer.
 */
public class ResponseStatus extends BaseModel implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
