package com.wellalio.fitnessapp.custom;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinning progress dialog with a message, shown while a request or a long task runs.
 */
public class CustomProgressDialog extends ProgressDialog {

    /**
     * @param cancelable whether the back key closes the dialog
     */
    public CustomProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        setIndeterminate(true);
        setMessage(message);
        setCancelable(cancelable);
    }

}
