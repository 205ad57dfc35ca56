package com.wellalio.fitnessapp.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.wellalio.fitnessapp.R;

/**
 * Static helpers shared by the screens: messages, network and device checks, and the row types
 * of the mixed lists.
 */
public class Helper {

    /**
     * View types of the {@link com.wellalio.fitnessapp.util.Item} rows; each list item returns
     * the ordinal of its own type.
     */
    public enum RowType {
        LISTITEM,
        SYNC_USERDATA_LISTITEM,
        WORKOUT_HEADER_LISTITEM,
        ADDED_WORKOUT_LISTITEM,
        ADD_CATEGORY_LISTITEM,
        ADD_FROM_MEMBER_LISTITEM,
        ADD_TO_MEMBERS_LISTITEM,
        COPY_WORKOUT_LISTITEM
    }

    private Helper() {
    }

    /**
     * Shows the message in a long Snackbar on the given layout, on a red background for an error
     * and on the primary colour otherwise.
     */
    public static void alertSnackbar(Context context, CoordinatorLayout coordinatorLayout, String message, boolean isError) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        if (isError) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbar_error));
        } else {
            snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The device's ANDROID_ID, sent as device_id with the requests.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Hides the soft keyboard of the focused view. The context must be an Activity.
     */
    public static void hideKeyBoard(Context context) {
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A mobile number is valid when the phone pattern accepts it and it is 10 characters long.
     */
    public static boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches() && phone.length() == 10;
    }

    /**
     * True when Google Play services are available on the device; otherwise logs under the tag
     * and returns false.
     */
    public static boolean checkPlayServices(String tag, Context context) {
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.i(tag, "Google Play services are not available: " + resultCode);
            return false;
        }
        return true;
    }
}
