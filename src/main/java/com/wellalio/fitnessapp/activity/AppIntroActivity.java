/*
 * Shows the intro layout and wires its start button: a tap opens the login screen and closes the
 * intro.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.wellalio.fitnessapp.R;

/**
 * Intro screen for a logged-out user; its button opens the login screen and closes the intro.
 */
public class AppIntroActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_intro);
        Button btnStart = (Button) findViewById(R.id.btn_intro_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AppIntroActivity.this, LoginActivity.class));
                // Finishing removes the intro from the back stack, so pressing Back on the login
                // screen does not return here.
                finish();
            }
        });
    }
}
