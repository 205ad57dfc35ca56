// Stand-in for Google Play services (play-services-base rejects Robolectric's devices and
// play-services-gcm is not served): the result code that helper/Helper.checkPlayServices compares.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
