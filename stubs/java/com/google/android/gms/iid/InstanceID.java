// Stand-in for Google Play services (play-services-gcm is not served): the push token that
// gcm/RegistrationIntentService registers with the server. No Google server is asked; the token
// is derived from the app, the device and the request.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class InstanceID {

    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * The hex SHA-256 of the app's package name, the device's ANDROID_ID, the sender id and the
     * scope: the same inputs give the same token. Extras are not used. Declared to throw
     * IOException like the real call, which goes over the network.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String input = context.getPackageName() + "\n" + androidId + "\n" + authorizedEntity + "\n" + scope;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder token = new StringBuilder();
        for (byte b : digest.digest(input.getBytes(StandardCharsets.UTF_8))) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }
}
