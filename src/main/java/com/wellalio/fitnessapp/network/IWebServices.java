/*
 * Declares the server's POST endpoints for Retrofit. Each one sends a Gson JsonObject as the JSON
 * body and returns a Call typed to the model that Gson fills from the reply. The paths have no
 * leading slash, so they resolve against the base URL of the Retrofit instance that creates this
 * interface. All but uploadMeasurement send both Accept and Content-Type JSON headers.
 */
package com.wellalio.fitnessapp.network;

import com.wellalio.fitnessapp.model.LoginResponse;
import com.wellalio.fitnessapp.model.ProfileUpdateResponse;
import com.wellalio.fitnessapp.model.ResponseStatus;
import com.wellalio.fitnessapp.model.UploadStatus;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Web service interface declarations, consumed in the application through Retrofit.
 */
public interface IWebServices {

    /**
     * The login reply model is also reused by getUpdatedWorkout, whose reply carries the scheduled
     * workouts.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })
    @POST("site/appLogin")
    Call<LoginResponse> appLogin(@Body JsonObject jsonObjectData);


    /**
     * Workout sync upload. Its UploadStatus reply carries the list of synced users that
     * UploadService passes on.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })
    @POST("site/scheduleWorkout")
    Call<UploadStatus> uploadData(@Body JsonObject jsonObjectData);

    /**
     * This endpoint sends only the Content-Type header.
     */
    @Headers("Content-Type: application/json")
    @POST("site/UserMeasurement")
    Call<UploadStatus> uploadMeasurement(@Body JsonObject jsonObjectData);
   // Submit profile data.
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })

    @POST("site/submitprofile")
    Call<ProfileUpdateResponse> submitprofile(@Body JsonObject jsonobjectdata);

    //Submit Health Questionnaier data
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })
    @POST("site/submitUserAnswers")
    Call<ResponseStatus> submitHealthQuestionnaier(@Body JsonObject jsonobjectdata);

    //Submit GCM Registration ID
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })
    @POST("site/gcmRegistration")
    Call<JsonObject> registerDevice(@Body JsonObject jsonObjectData);

    /**
     * This endpoint shares LoginResponse with appLogin, and GetWorkoutService reads only status,
     * message and scheduled workouts from it.
     */
    @Headers({
            "Accept:application/json",
            "Content-Type: application/json"
    })
    @POST("site/getWorkout")
    Call<LoginResponse> getUpdatedWorkout(@Body JsonObject jsonObjectData);
}
