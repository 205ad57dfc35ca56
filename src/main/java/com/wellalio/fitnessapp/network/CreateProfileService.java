/*
 * Sends a profile JSON object to the submitprofile endpoint in the background and shows a blocking
 * progress dialog until the reply arrives. A reply with status "1" opens the main menu and
 * finishes the calling activity. That activity must be a CreateProfileActivity, because the
 * context is cast to it. Any other status shows the server's message in a snackbar. Replies
 * without a body and transport failures go to one failure branch, which shows a generic upload
 * error.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.CreateProfileActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.ProfileUpdateResponse;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Service to handle creation of new user profile.
 */
public class CreateProfileService {

    /**
     * Every service in this package gets the same ServerConnector singleton, so they all share one
     * Retrofit interface.
     */
    ServerConnector serverConnector;

    private CustomProgressDialog mCustomProgressDialog;
    private Context mContext;
    private CoordinatorLayout mCoordinatorLayout;
    private LoginSessionManager loginSessionManager;

    public CreateProfileService(Context context, CoordinatorLayout coordinatelayout) {

        serverConnector = ServerConnector.getInstance();
        this.mContext = context;
        this.mCoordinatorLayout = coordinatelayout;
        // The dialog is built once per service instance and reused by each createProfile call, so
        // the context must be able to host a dialog.
        mCustomProgressDialog = new CustomProgressDialog(context,context.getResources().getString(R.string.loading), false);
        this.loginSessionManager = LoginSessionManager.getInstance(context);
    }


    /**
     * The caller builds jsonObjectData and this method sends it as is. It returns at once, and the
     * outcome arrives later in one of the two callbacks.
     */
    public void createProfile(JsonObject jsonObjectData) {
        mCustomProgressDialog.show();

        Call<ProfileUpdateResponse> rep = serverConnector.getRestInterface().submitprofile(jsonObjectData);
        rep.enqueue(new Callback<ProfileUpdateResponse>() {

            @Override
            public void onResponse(Call<ProfileUpdateResponse> call, Response<ProfileUpdateResponse> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }
                if (response != null && response.body().getStatus().equals("1")) {
                    // The main menu is started before the form activity is finished, so the form
                    // is replaced and the user does not land back on it.
                    mContext.startActivity(new Intent(mContext, MainMenuActivity.class));
                    ((CreateProfileActivity)mContext).finish();
                    // On success the dialog is closed only after the screen switch is started. The
                    // isShowing guard skips a dialog that is already closed.
                    if(mCustomProgressDialog.isShowing())
                        mCustomProgressDialog.dismiss();
                   }

                   else{
                       if(mCustomProgressDialog.isShowing())
                           mCustomProgressDialog.dismiss();
                       // On a non-"1" status the dialog is closed first, then the server's own
                       // message is shown on the form.
                       Helper.alertSnackbar(mContext, mCoordinatorLayout, response.body().getMessage(),true);

                }
            }

            @Override
            public void onFailure(Call<ProfileUpdateResponse> call, Throwable t) {
                // The dialog is closed on every failure path, including replies without a body
                // that onResponse forwards here.
                if(mCustomProgressDialog.isShowing())
                    mCustomProgressDialog.dismiss();
                // Transport, parse and HTTP failures show a generic upload error, since there is no
                // server message to show.
                Helper.alertSnackbar(mContext, mCoordinatorLayout, mContext.getResources().getString(R.string.uploaderrormsg), true);

            }
        });

    }

}
