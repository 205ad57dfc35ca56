/*
 * Uploads workout data to the scheduleWorkout endpoint and hands the reply's list of synced users
 * to the synchronize fragment. The context must be a MainMenuActivity, because the success branch
 * casts it to reach its fragmentSynchronize field. Other statuses show the server message. Replies
 * without a body and transport failures show the generic upload error. The progress dialog is
 * closed after either branch of a reply with a body.
 */
package com.wellalio.fitnessapp.network;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.custom.CustomProgressDialog;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.UploadStatus;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * This class will handle Synchronizing of workout with the server.
 *
 */
public class UploadService {

    /**
     * This is the shared connector singleton used by every service here.
     */
    ServerConnector serverconnector;

    private CustomProgressDialog cd;
    private Context context;
    private CoordinatorLayout coordinatelayout;

    public UploadService(Context context,CoordinatorLayout coordinatelayout) {
        serverconnector = ServerConnector.getInstance();
        this.context=context;
        this.coordinatelayout=coordinatelayout;
        // The dialog is built once per instance and shown again for each upload.
        cd = new CustomProgressDialog(context, context.getResources().getString(R.string.loading), false);
    }


    /**
     * The caller supplies the JSON, and this method changes no local storage itself. Only the
     * fragment's sync list is updated on success.
     */
    public void uploadData(JsonObject jsonObjectData) {
        cd.show();
        Call<UploadStatus> rep = serverconnector.getRestInterface().uploadData(jsonObjectData);
        rep.enqueue(new Callback<UploadStatus>() {

            @Override
            public void onResponse(Call<UploadStatus> call, Response<UploadStatus> response) {
                // An HTTP error reply has no body: it is handled as a failed request.
                if (response.body() == null) { onFailure(call, new HttpException(response)); return; }

                // On status "1" the reply's sync_users list is passed to the synchronize fragment
                // of the hosting MainMenuActivity.
                if (response!=null && response.body().getStatus().equals("1")) {//success
                    ((MainMenuActivity)context).fragmentSynchronize.updateSyncList(response.body().getSync_users());
                }
                else{
                    Helper.alertSnackbar(context, coordinatelayout, response.body().getMessage(), true);
                }

                // The dialog is closed after both the success and the rejection branch.
                if (cd.isShowing())
                    cd.dismiss();
            }

            @Override
            public void onFailure(Call<UploadStatus> call, Throwable t) {
                if(cd.isShowing())
                cd.dismiss();
                // Transport, parse and HTTP failures show the generic upload error rather than a server
                // message.
                Helper.alertSnackbar(context, coordinatelayout, context.getResources().getString(R.string.uploaderrormsg), true);
            }
                });

    }

}
