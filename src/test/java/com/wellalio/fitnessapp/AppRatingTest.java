/*
 * Drives the main menu's rating prompt through real launches, steering it only through the
 * launch_count and date_firstlaunch values of the apprater preferences. Setup logs in once, which
 * counts as the first launch; launch then overwrites both counters and opens the app again, and
 * prompt reads the dialog that launch showed. The cases cover a tenth launch after three days,
 * rating that opens the store and stops later prompts, the not-really-then-sure path that opens a
 * mail chooser and resets the counters, and launches below either threshold.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.util.AppRating;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt of the main menu (util/AppRating), counted in the "apprater" preferences. */
public class AppRatingTest extends AppTest {

    /**
     * One day in milliseconds, 86,400,000, used to move date_firstlaunch back by whole days.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private SharedPreferences prefs;

    @Before
    public void firstLaunch() throws Exception {
        openApp();
        start(login("trainer", "trainer123"));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // The main menu started by the setup login is already counted, so the counter reads 1
        // before any test changes it.
        assertEquals(1, prefs.getLong("launch_count", 0));
    }

    /** Sets the counts as earlier launches left them, then launches the app again. */
    private MainMenuActivity launch(long earlierLaunches, long daysSinceFirst) throws Exception {
        // The written count makes the next start launch earlierLaunches + 1: launch(9, 3) stores 9
        // and a first launch three days back, and the start that follows counts to 10. commit
        // writes synchronously, so the values are stored before the activity reads them.
        prefs.edit().putLong("launch_count", earlierLaunches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysSinceFirst * DAY).commit();
        return start(openApp());
    }

    /** The rating prompt that the launch showed, or null. */
    private static AppRating prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when the latest dialog is of another kind and when the prompt was shown and
        // then dismissed.
        return dialog instanceof AppRating && dialog.isShowing() ? (AppRating) dialog : null;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void tenthLaunchAfterThreeDaysPromptsAndRatingOpensStoreOnce() throws Exception {
        MainMenuActivity main = launch(9, 3);
        AppRating rating = prompt();
        // Showing the prompt resets both counters to 0 and raises days_threshold to 10.
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertEquals(0, prefs.getLong("date_firstlaunch", -1));
        assertEquals(10, prefs.getInt("days_threshold", 0));

        // The first Yes only turns the button's text into the sure string; the second tap closes
        // the dialog and starts the store intent.
        tap(rating, R.id.btnYes);
        assertEquals(main.getString(R.string.sure), ((Button) rating.findViewById(R.id.btnYes)).getText().toString());
        tap(rating, R.id.btnYes);
        assertFalse(rating.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // With dontshowagain set there is no prompt even after 30 days, and the count is no longer
        // raised: it stays at the 9 that launch wrote.
        launch(9, 30);
        assertNull(prompt());
        assertEquals(9, prefs.getLong("launch_count", 0));
    }

    @Test
    public void notReallyThenSureOpensMailComposerAndResetsCounts() throws Exception {
        MainMenuActivity main = launch(9, 4);
        AppRating rating = prompt();
        // Not really then Yes takes the feedback path, a chooser wrapping an ACTION_SEND mail
        // intent instead of the store.
        tap(rating, R.id.btnNo);
        tap(rating, R.id.btnYes);
        assertFalse(rating.isShowing());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals(0, prefs.getLong("launch_count", -1));
        assertEquals(0, prefs.getLong("date_firstlaunch", -1));
        // Unlike rating, feedback leaves dontshowagain false, so prompts come back later.
        assertFalse(prefs.getBoolean("dontshowagain", false));

        // the next prompt waits for ten more launches over ten days
        launch(9, 5);
        // With days_threshold now 10, a tenth launch after five days is still too early.
        assertNull(prompt());
        launch(9, 10);
        assertNotNull(prompt());
    }

    @Test
    public void noPromptBeforeTheTenthLaunchOrBeforeThreeDays() throws Exception {
        // Eight earlier launches make this the ninth, so even 30 days bring no prompt, and the
        // counter rises to 9.
        launch(8, 30);
        assertNull(prompt());
        assertEquals(9, prefs.getLong("launch_count", 0));
        // Ten launches but only two days: the day condition fails, while the counter still rises
        // to 10.
        launch(9, 2);
        assertNull(prompt());
        assertEquals(10, prefs.getLong("launch_count", 0));
    }
}
