/*
 * Follows a logged-out start from the splash screen through the intro to the login screen. Each
 * step takes the intent the previous activity started, and the intro is built from that intent.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wellalio.fitnessapp.activity.AppIntroActivity;
import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.activity.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void loggedOutUserGoesThroughIntroToLogin() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Robolectric keeps the main looper paused, so anything the splash posted for the next 500
        // ms of simulated time runs here, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intro = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppIntroActivity.class.getName(), intro.getComponent().getClassName());

        // Building the intro from the captured intent keeps whatever the splash put into it.
        AppIntroActivity introActivity = Robolectric.buildActivity(AppIntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.btn_intro_start).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(introActivity).getNextStartedActivity().getComponent().getClassName());
    }
}
