/*
 * Reads a username and password from the login layout. When both are filled and a network is
 * connected, it passes them to LoginService along with the layout that shows its messages.
 * Otherwise a red Snackbar says which check failed. The click handler runs these checks in order:
 * empty fields first, then connectivity.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.network.LoginService;

/**
 * Login screen: hands the username and password to {@link LoginService}, which finishes this
 * activity after a successful login.
 */
public class LoginActivity extends AppCompatActivity {

    private Context context;
    private CoordinatorLayout coordinatorLayout;
    private EditText edtUsername, edtPassword;
    private Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Kept so the click listener's inner class can pass the activity to the helpers;
        // Helper.hideKeyBoard casts it to Activity.
        context = this;
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatelayout);
        edtUsername = (EditText) findViewById(R.id.edt_username);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        btnLogin = (Button) findViewById(R.id.btn_login);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.hideKeyBoard(context);
                String username = edtUsername.getText().toString().trim();
                // Only the username is trimmed. The password is read exactly as typed, so a
                // password of only spaces counts as filled and is sent.
                String password = edtPassword.getText().toString();
                if (username.isEmpty() || password.isEmpty()) {
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.login_empty_fields), true);
                } else if (Helper.isNetworkConnected(context)) {
                    new LoginService(context, coordinatorLayout).login(username, password);
                } else {
                    Helper.alertSnackbar(context, coordinatorLayout, getResources().getString(R.string.nonetwork), true);
                }
            }
        });
    }
}
