package com.wellalio.fitnessapp.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;
import com.wellalio.fitnessapp.BuildConfig;
import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.network.ServerConnector;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import java.io.IOException;

import retrofit2.Response;

/**
 * Started by {@link com.wellalio.fitnessapp.network.LoginService} after a login: gets a push
 * token for this device and registers it with the server (site/gcmRegistration). On success the
 * reg id, the app version and sentTokenToServer=true are kept in {@link LoginSessionManager};
 * on any failure sentTokenToServer is false.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * Runs on the service's worker thread, so the request is made synchronously.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        LoginSessionManager loginSessionManager = LoginSessionManager.getInstance(this);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            if (sendRegistrationToServer(token, loginSessionManager)) {
                loginSessionManager.setRegId(token);
                loginSessionManager.setAppVersion(BuildConfig.VERSION_CODE);
                loginSessionManager.setSentTokenToServer(true);
            } else {
                loginSessionManager.setSentTokenToServer(false);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to register the device", e);
            loginSessionManager.setSentTokenToServer(false);
        }
    }

    /**
     * Sends the same keys as the logout call in LogoutDialog, here with the real device id and
     * token. True when the server answers status "1".
     */
    private boolean sendRegistrationToServer(String token, LoginSessionManager loginSessionManager) throws IOException {
        JsonObject postJSON = new JsonObject();
        postJSON.addProperty("device_id", Helper.getDeviceId(this));
        postJSON.addProperty("gcm_reg_id", token);
        postJSON.addProperty("gym_id", loginSessionManager.getGymId());

        String userId = loginSessionManager.getUserId();
        if (userId != null) {
            postJSON.addProperty("user_id", userId);
        }

        Response<JsonObject> response = ServerConnector.getInstance().getRestInterface().registerDevice(postJSON).execute();
        return response.body() != null && response.body().get("status").getAsString().equals("1");
    }
}
