/*
 * Posts the user's health questionnaire answers. On status "1" it clears the locally stored health
 * questions, shows the server's message, opens the profile form and finishes the calling
 * HealthQuestionnaierActivity. Other statuses show the server message and leave the user on the
 * questionnaire. Replies without a body and transport failures show the generic upload error.
 * Unlike CreateProfileService, it closes the progress dialog before it looks at the status.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.CreateProfileActivity;
import com.wellalio.fitnessapp.activity.HealthQuestionnaierActivity;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.db.HealthQuestionTable;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.ResponseStatus;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Service to handle submission of health questionnaire.
 */
public class SubmitHealthQuestionnaierService {

    /**
     * This is the shared connector singleton. This service keeps no session manager.
     */
    ServerConnector serverConnector;

    private CustomProgressDialog mCustomProgressDialog;
    private Context mContext;
    private CoordinatorLayout mCoordinatorLayout;

    public SubmitHealthQuestionnaierService(Context context, CoordinatorLayout coordinatelayout) {

        serverConnector = ServerConnector.getInstance();
        this.mContext = context;
        this.mCoordinatorLayout = coordinatelayout;
        // The dialog is built once per service instance and reused by each submission.
        mCustomProgressDialog = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), false);

    }


    /**
     * The caller assembles the answers JSON, and this method sends it unchanged in the background.
     */
    public void submitHealthQuestionnaier(JsonObject jsonObjectData) {
        mCustomProgressDialog.show();

        Call<ResponseStatus> rep = serverConnector.getRestInterface().submitHealthQuestionnaier(jsonObjectData);
        rep.enqueue(new Callback<ResponseStatus>() {

            @Override
            public void onResponse(Call<ResponseStatus> call, Response<ResponseStatus> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                // Closing the dialog first means it is already gone before the activity switch on
                // success or the snackbar on rejection.
                if (mCustomProgressDialog.isShowing())
                    mCustomProgressDialog.dismiss();

                if (response != null && response.body().getStatus().equals("1")) {
                    // Stored questions are deleted only after a "1" status, so a rejected or
                    // failed submission leaves them in the table.
                    new HealthQuestionTable(mContext).deleteAll();
                    // The snackbar is shown just before this activity is finished and replaced by
                    // the profile form, which opens the main menu after it.
                    Helper.alertSnackbar(mContext, mCoordinatorLayout, response.body().getMessage(), false);
                    mContext.startActivity(new Intent(mContext, CreateProfileActivity.class));
                    ((HealthQuestionnaierActivity)mContext).finish();
                }

                else
                {
                    // A rejected submission keeps the questionnaire open and shows the server's
                    // message, with the same third argument as the success snackbar.
                    Helper.alertSnackbar(mContext, mCoordinatorLayout, response.body().getMessage(),false);
                }
            }

            @Override
            public void onFailure(Call<ResponseStatus> call, Throwable t) {
                // This path also handles replies without a body forwarded from onResponse, so the
                // dialog is closed here as well.
                if(mCustomProgressDialog.isShowing())
                    mCustomProgressDialog.dismiss();
                // Transport, parse and HTTP failures show the generic upload error.
                Helper.alertSnackbar(mContext, mCoordinatorLayout, mContext.getResources().getString(R.string.uploaderrormsg), true);

            }
        });

    }

}
