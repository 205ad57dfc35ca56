// Stand-in for Google Play services (play-services-gcm is not served): the token scope that
// gcm/RegistrationIntentService asks InstanceID for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
