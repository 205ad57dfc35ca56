/*
 * Non-cancelable, untitled dialog with one sync button. When the network is connected, pressing
 * the button starts GetWorkoutService.getUpdatedWorkout. Otherwise it shows the no-network
 * snackbar. The dialog closes in both cases. The context is cast to MainMenuActivity to reach its
 * coordinatelayout, so the dialog must be created with that activity.
 */
package com.wellalio.fitnessapp.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.network.GetWorkoutService;

public class GetWorkoutUpdateDialog extends Dialog implements
        android.view.View.OnClickListener {

    private Context context;
    private Button btn_yes;

    @SuppressWarnings("deprecation")
    public GetWorkoutUpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView. Requesting one
        // after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_getworkout_dialog_layout);
        // Back presses and outside touches do not close it, so the button is the only way out.
        setCancelable(false);
        btn_yes = (Button) findViewById(R.id.dialog_sync);
        btn_yes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_yes) {
            if (Helper.isNetworkConnected(context)) {
                new GetWorkoutService(context, ((MainMenuActivity) context).coordinatelayout).getUpdatedWorkout();
            } else {
                Helper.alertSnackbar(context, ((MainMenuActivity) context).coordinatelayout, context.getResources().getString(R.string.nonetwork), true);
            }
            // Runs right after the request is started or the snackbar is shown, without waiting
            // for a result.
            dismiss();
        }
    }
}
