/*
 * Asks the server for the user's scheduled workouts and replaces the local workout data with the
 * reply. The request is built from the stored session (user, gym, branch, token) plus the device's
 * Android ID. On status "1" it clears the workout table and stores the new workouts through
 * GlobalDataManager. It then reloads its lists, clears the session's update-workout flag and
 * restarts the main menu as a fresh task. Other statuses show the server message, while replies
 * without a body and transport errors show the login error string.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.LoginResponse;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * This class will handle to send request when there is a conflict in workout data synced with server.
 * Once response is received it will update the local workout data with server data.
 */
public class GetWorkoutService {

    /**
     * These are shared singletons. The same GlobalDataManager instance also receives the login
     * data in LoginService.
     */
    ServerConnector serverconnector;
    GlobalDataManager globaldatamanager;

    /**
     * The progress dialog is built once in the constructor and shown for each request.
     */
    private CustomProgressDialog cd;
    private Context context;
    private CoordinatorLayout coordinatelayout;
    private LoginSessionManager loginSessionManager;

    public GetWorkoutService(Context context,CoordinatorLayout coordinatelayout) {
        globaldatamanager =GlobalDataManager.getInstance();
        serverconnector = ServerConnector.getInstance();
        this.context=context;
        this.coordinatelayout=coordinatelayout;
        cd = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), false);
        this.loginSessionManager = LoginSessionManager.getInstance(context);
    }


    /**
     * The varargs are never read, so the request depends only on the session and the device. The
     * method returns at once, and the dialog stays up until a callback dismisses it.
     */
    public void getUpdatedWorkout(final String... params) {

        cd.show();
        JsonObject requestObj = getRequestJsonObject();
        Call<LoginResponse> rep = serverconnector.getRestInterface().getUpdatedWorkout(requestObj);

        rep.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                if(response.body().getStatus().equals("1")) {

                    // The table is emptied before updateWorkout runs, so workouts left out of the
                    // reply do not stay in local storage.
                    WorkoutTable table=new WorkoutTable(context);
                    table.deleteAll();
                    globaldatamanager.updateWorkout(response.body().getUserScheduledWorkout(), context);
                    // getLists runs only after the new workouts have been written.
                    globaldatamanager.getLists();
                    // The flag is cleared only on a successful reply, so a rejected or failed
                    // request leaves it set.
                    LoginSessionManager.getInstance(context).setUpdateWorkoutFlag(false);
                    Intent intent=new Intent(context,MainMenuActivity.class);
                    // Combining CLEAR_TASK with NEW_TASK removes every activity already in the
                    // task. The main menu starts fresh, and Back does not return to the old
                    // screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
                else {
                    Helper.alertSnackbar(context, coordinatelayout, response.body().getMessage(), true);
                }

                // The dialog is closed after both branches. On success that happens after the new
                // task has been started.
                if (cd.isShowing())
                    cd.dismiss();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (cd.isShowing())
                    cd.dismiss();
                // This shows the login error string, not the upload one used by the other sync
                // services.
                Helper.alertSnackbar(context, coordinatelayout, context.getResources().getString(R.string.loginerrormsg), true);
            }
        });


    }
    /**
     * Builds the request from the session. If the Android ID lookup throws, the exception is
     * printed and null is returned. If a later step throws, the partly filled object is returned.
     */
    private JsonObject getRequestJsonObject(){

        JsonObject requestObj = null;
        try {

            String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            requestObj = new JsonObject();
            // Each property is read fresh from the LoginSessionManager singleton, not from the
            // loginSessionManager field.
            requestObj.addProperty("user_id",LoginSessionManager.getInstance(context).getUserId());
            requestObj.addProperty("gym_id",LoginSessionManager.getInstance(context).getGymId());
            requestObj.addProperty("branch_id",LoginSessionManager.getInstance(context).getBranchId());
            requestObj.addProperty("token_id",LoginSessionManager.getInstance(context).getTokenId());
            requestObj.addProperty("device_id",android_id);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return requestObj;


    }
}
