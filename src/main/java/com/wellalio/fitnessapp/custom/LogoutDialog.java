/*
 * Asks the user to confirm logout. No just closes the dialog. Yes, when online, shows a progress
 * dialog and posts a device-registration request with the gym id and, if present, the user id. On
 * any response or failure it then deletes the local database, ends the login session and finishes
 * the host activity. Offline, Yes only shows a snackbar and closes the dialog, so no logout
 * happens. The context must be a MainMenuActivity for the snackbar and an Activity for finish.
 */
package com.wellalio.fitnessapp.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.FitnessAppDatabaseHelper;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.network.ServerConnector;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Context context;
    /**
     * Created in sendRegistrationToServer and dismissed in the callbacks. It is null until Yes is
     * pressed while online.
     */
    private CustomProgressDialog cd;
    private Button btn_yes, btn_no;

    @SuppressWarnings("deprecation")
    public LogoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alertdailog);
        setCancelable(false);
        btn_yes = (Button) findViewById(R.id.dialog_yes_btn);
        btn_no = (Button) findViewById(R.id.dialog_no_btn);
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent, and v can match at most one button.
        if (v == btn_no) {
            this.dismiss();
        }

        if (v == btn_yes) {
            if (Helper.isNetworkConnected(context)) {
                sendRegistrationToServer("logout");
            } else {
                Helper.alertSnackbar(context, ((MainMenuActivity) context).coordinatelayout, context.getResources().getString(R.string.nonetwork), true);
            }

            // The confirmation closes immediately while the request is still pending. The progress
            // dialog stays until a callback dismisses it.
            this.dismiss();
        }
    }

    /**
     * The order is: delete the database, log the session out, then finish the activity that hosts
     * the dialog.
     */
    private void clearData() {
        context.deleteDatabase(FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        LoginSessionManager.getInstance(context).logoutUser();
        ((Activity) context).finish();
    }

    /*register notification device id to server*/
    private void sendRegistrationToServer(String regId) {
        cd = new CustomProgressDialog(context, context.getResources()
                .getString(R.string.loading), false);
        cd.show();
        // regId is only logged and does not appear in the payload.
        Log.e("regid", regId);
        JsonObject postJSON = new JsonObject();

        postJSON.addProperty("device_id", "");
        postJSON.addProperty("gcm_reg_id", "");
        postJSON.addProperty("gym_id", LoginSessionManager.getInstance(context).getGymId());

        String userId = LoginSessionManager.getInstance(context).getUserId();
        // The user_id property is left out when the session has no user id.
        if (userId != null) {
            postJSON.addProperty("user_id", userId);
        }

        ServerConnector serverconnector = ServerConnector.getInstance();
        Call<JsonObject> rep = serverconnector.getRestInterface().registerDevice(postJSON);
        // Retrofit runs the call asynchronously and delivers these callbacks on the Android main
        // thread, so the UI calls inside them are allowed.
        rep.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Both branches call clearData, so local data is cleared whatever the status or
                // body.
                if (response.body() != null && response.body().get("status").getAsString().equals("1")) {
                    clearData();
                } else {
                    clearData();
                }
                // The isShowing check avoids dismissing a dialog that is no longer shown.
                if (cd.isShowing())
                    cd.dismiss();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure also clears local data, so logout completes even when the
                // server is unreachable.
                clearData();
                if (cd.isShowing())
                    cd.dismiss();
            }
        });
    }
}
