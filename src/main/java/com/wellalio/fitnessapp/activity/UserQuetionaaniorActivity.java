/*
 * Empty activity with no behaviour beyond AppCompatActivity's own.
 */
package com.wellalio.fitnessapp.activity;

import android.support.v7.app.AppCompatActivity;

public class UserQuetionaaniorActivity extends AppCompatActivity {
}
