/*
 * Sends edited profile data to the same submitprofile endpoint used for profile creation, but
 * keeps the user on the current screen. On status "1" it replaces the locally stored profile with
 * the one in the reply, posts false on the default EventBus and shows the server message. Other
 * statuses show the message, and replies without a body or transport failures show the generic
 * upload error. The progress dialog is closed before the status is examined.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.db.ProfileTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.Profile;
import com.wellalio.fitnessapp.model.ProfileUpdateResponse;
import com.wellalio.fitnessapp.util.LoginSessionManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Service to handle upload or update of user data to server.
 */
public class UpdateProfileService {

    /**
     * This is the shared connector singleton, so the call goes through the same Retrofit interface
     * as profile creation.
     */
    ServerConnector serverConnector;

    private CustomProgressDialog mCustomProgressDialog;
    private Context mContext;
    private CoordinatorLayout mCoordinatorLayout;
    private LoginSessionManager loginSessionManager;

    public UpdateProfileService(Context context, CoordinatorLayout coordinatelayout) {

        serverConnector = ServerConnector.getInstance();
        this.mContext = context;
        this.mCoordinatorLayout = coordinatelayout;
        mCustomProgressDialog = new CustomProgressDialog(context,context.getResources().getString(R.string.loading), false);
        this.loginSessionManager = LoginSessionManager.getInstance(context);
    }


    /**
     * This method returns at once, and the local profile changes only later, inside the success
     * callback.
     */
    public void updateProfile(JsonObject jsonObjectData) {
        mCustomProgressDialog.show();

        Call<ProfileUpdateResponse> rep = serverConnector.getRestInterface().submitprofile(jsonObjectData);
        rep.enqueue(new Callback<ProfileUpdateResponse>() {

            @Override
            public void onResponse(Call<ProfileUpdateResponse> call, Response<ProfileUpdateResponse> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                if (mCustomProgressDialog.isShowing())
                    mCustomProgressDialog.dismiss();

                if (response != null && response.body().getStatus().equals("1")) {
                    // The stored profile comes from the server's reply, not from the
                    // jsonObjectData that was sent.
                    Profile profile = response.body().getProfile();
                    // Deleting first means the reply's profile replaces any stored profile instead
                    // of being added next to it.
                    new ProfileTable(mContext).deleteAll();
                    new ProfileTable(mContext).insert(profile);
                    // The Boolean false goes to subscribers of the default EventBus only after the
                    // new profile has been written, so they can read the updated table.
                    EventBus.getDefault().post(false);
                    Helper.alertSnackbar(mContext, mCoordinatorLayout, response.body().getMessage(),false);
                }

                else
                {
                    // A rejected update leaves the stored profile as it was.
                    Helper.alertSnackbar(mContext, mCoordinatorLayout, response.body().getMessage(),true);
                }
            }

            @Override
            public void onFailure(Call<ProfileUpdateResponse> call, Throwable t) {
                if(mCustomProgressDialog.isShowing())
                    mCustomProgressDialog.dismiss();
                Helper.alertSnackbar(mContext, mCoordinatorLayout, mContext.getResources().getString(R.string.uploaderrormsg), true);

            }
        });

    }

}
