/*
 * Logs a user in with a username and password, then sets up local state and moves to the next
 * screen. The request carries the app's configured gym id. A reply is accepted only when its
 * status is "1" and the returned user's gym id matches the configured one as a number. On
 * acceptance it creates the session, refills the database and lists through GlobalDataManager, and
 * opens either the health questionnaire or the main menu. It also starts device registration when
 * Play Services are available and finishes the calling LoginActivity. A gym mismatch, any other
 * status and failures each show a snackbar.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.HealthQuestionnaierActivity;
import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.gcm.RegistrationIntentService;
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
 * Service to handle login credentials provided by user in login page.
 * If the login is successful
 * 1.Create the user session
 * 2.save the data in database using {@link GlobalDataManager}
 * 3. Start the {@link HealthQuestionnaierActivity} if there are health questions to answer
 *  or
 * 4. Start the {@link MainMenuActivity}
 * */

public class LoginService {

    /**
     * These are shared singletons, so the data stored here is what the other services later read.
     */
    ServerConnector serverconnector;
    GlobalDataManager globaldatamanager;

    private CustomProgressDialog cd;
    private Context context;
    private CoordinatorLayout coordinatelayout;
    private LoginSessionManager loginSessionManager;

    public LoginService(Context context, CoordinatorLayout coordinatelayout) {
        globaldatamanager =GlobalDataManager.getInstance();
        serverconnector = ServerConnector.getInstance();
        this.context=context;
        this.coordinatelayout=coordinatelayout;
        cd = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), false);
        this.loginSessionManager = LoginSessionManager.getInstance(context);
    }


    /**
     * params[0] is the username and params[1] the password. Both are read when the request is
     * built and again in the success callback, so at least two values are required.
     */
    public void login(final String... params) {

        cd.show();
        JsonObject loginRequestObj = getRequestJsonObject(params);
        Call<LoginResponse> rep = serverconnector.getRestInterface().appLogin(loginRequestObj);

        rep.enqueue(new Callback<LoginResponse>() {

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                if (response != null && response.body().getStatus().equals("1")) {

                    // The credentials come from the captured final varargs, not from the reply,
                    // and are stored in the session.
                    String userID=params[0];
                    String password=params[1];
                    // Both ids are parsed as integers, so "07" and "7" match. A value that is not
                    // numeric throws NumberFormatException inside the callback.
                    if(Integer.parseInt(context.getResources().getString(R.string.gym_id))==Integer.parseInt(response.body().getCurrentuser().getGym_id())) {

                        // An is_trainer value of 0 creates a non-trainer session, and any other
                        // integer creates a trainer session.
                        if (Integer.parseInt(response.body().getIs_trainer()) == 0)
                            loginSessionManager.createUserLoginSession(userID, password,false,response.body().getCurrentuser());
                        else
                            loginSessionManager.createUserLoginSession(userID, password,true,response.body().getCurrentuser());

                        //clean old and save new data.
                        globaldatamanager.fillDB(response.body(),context);
                        // Lists are loaded only after fillDB has stored the new reply.
                        globaldatamanager.getLists();
                        // An empty health-question list goes straight to the main menu. Otherwise
                        // the questionnaire comes first.
                        if(response.body().getHealthquestions().isEmpty())
                            context.startActivity(new Intent(context, MainMenuActivity.class));
                        else
                            context.startActivity(new Intent(context, HealthQuestionnaierActivity.class));

                        // The device registration service is started only when checkPlayServices
                        // returns true. A missing Play Services install still lets the login
                        // finish.
                        if(Helper.checkPlayServices("RegisterDevice",context)) {
                            Intent intent = new Intent(context, RegistrationIntentService.class);
                            context.startService(intent);
                        }
                        ((LoginActivity)context).finish();
                    }
                    else{
                        // On a gym mismatch no session is created and nothing is stored, and the
                        // user stays on the login screen.
                        Helper.alertSnackbar(context,coordinatelayout,context.getResources().getString(R.string.loginfailed),true);
                    }
                }
                else {
                    Helper.alertSnackbar(context,coordinatelayout,response.body().getMessage(),true);
                }

                // The dialog is closed on every path with a body, including the gym mismatch and
                // the rejected-status branches.
                if (cd.isShowing())
                    cd.dismiss();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (cd.isShowing())
                    cd.dismiss();
                // Transport failures and replies without a body show the same login error string.
                Helper.alertSnackbar(context,coordinatelayout,context.getResources().getString(R.string.loginerrormsg),true);
            }
        });

    }
    /**
     * Builds the login body. If fewer than two params are passed, the exception is printed and the
     * partly built object is returned.
     */
    private JsonObject getRequestJsonObject(String... params){
        JsonObject loginRequestObj = null;
        try {
            loginRequestObj = new JsonObject();

            loginRequestObj.addProperty("username",params[0]);
            loginRequestObj.addProperty("password", params[1]);
            // The gym id is sent as the raw string resource, not parsed, unlike the numeric
            // comparison in the callback.
            loginRequestObj.addProperty("gym_id",context.getResources().getString(R.string.gym_id));
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return loginRequestObj;
    }


}
