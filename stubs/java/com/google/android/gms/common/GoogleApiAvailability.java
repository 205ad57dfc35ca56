// Stand-in for Google Play services (play-services-base rejects Robolectric's devices and
// play-services-gcm is not served): the availability check behind helper/Helper.checkPlayServices.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The stand-in is the Play services of every device it runs on: always SUCCESS. */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
