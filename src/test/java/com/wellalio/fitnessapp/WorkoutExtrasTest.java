/*
 * Covers three extras of the workout screens: the view-all list of a member's day, the exercise
 * video player, and the dialog that replaces a member's local plan with the server's. Tests open
 * the app and log in, then take each activity the menu starts from the application's record of
 * started intents and start it. The update test also toggles connectivity and the server path to
 * reach each outcome.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.activity.ViewAllExercise;
import com.wellalio.fitnessapp.activity.YoutubePlayerActivity;
import com.wellalio.fitnessapp.custom.GetWorkoutUpdateDialog;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** View all, the exercise video and the updated-workout dialog of the workout screens. */
public class WorkoutExtrasTest extends AppTest {

    /**
     * The application's shadow records intents from every activity, so the menu's view-all and
     * video taps can be read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void viewAllListsTheMembersDayUnderCategoryHeaders() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        assertRows(main.findViewById(R.id.lst_workout_list), "Exercise", "Bench Press", "Push-up");
        main.findViewById(R.id.right_day).performClick();
        // Two steps right move member1's Monday to Wednesday.
        main.findViewById(R.id.right_day).performClick();
        main.findViewById(R.id.view_all).performClick();
        ViewAllExercise all = start(shadowOf(app).getNextStartedActivity());
        assertEquals("Wednesday", ((TextView) all.findViewById(R.id.txt_category_header_day)).getText().toString());
        // Wednesday's rows from every category, each group under its category's name.
        assertRows(all.findViewById(R.id.lst_workout_list), "Legs", "Squat", "Core", "Plank");

        // Back to Tuesday, which holds nothing for member1.
        main.findViewById(R.id.left_day).performClick();
        main.findViewById(R.id.view_all).performClick();
        ViewAllExercise none = start(shadowOf(app).getNextStartedActivity());
        settle();
        assertRows(none.findViewById(R.id.lst_workout_list));
        // An empty day shows the no-data text instead of rows.
        assertEquals(View.VISIBLE, none.findViewById(R.id.nodata_text).getVisibility());
    }

    @Test
    public void workoutVideoPlaysTheLinksIdAndClosesAtItsEnd() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");
        // Row 2 is Push-up, the second exercise under the header; its video button opens the
        // player.
        list.getAdapter().getView(2, null, list).findViewById(R.id.img_btn_workout_video).performClick();
        YoutubePlayerActivity player = start(shadowOf(app).getNextStartedActivity());
        YouTubePlayerView view = player.findViewById(R.id.youtube_player);
        waitUntil(() -> view.getVideoId() != null);
        // Only the link's v value reaches the player, as in the next test, where the extra holds
        // the whole link.
        assertEquals("PushUpBasic", view.getVideoId());
        // Ending the video finishes the player activity.
        view.endVideo();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedPlayerStartShowsItsMessageAndCloses() {
        Intent intent = new Intent(app, YoutubePlayerActivity.class)
                .putExtra("YouTubeVideoID", "https://www.youtube.com/watch?v=PushUpBasic");
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        // Calls the activity's failure callback directly, reporting an invalid developer key as
        // the initialization result.
        player.onInitializationFailure(player.findViewById(R.id.youtube_player),
                YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        waitUntil(() -> snackbarText(player) != null);
        assertEquals(player.getString(R.string.youtube_failmsg), snackbarText(player));
        assertTrue(player.isFinishing());
    }

    /**
     * Offline or on an HTTP error reply, the dialog shows why and the flag stays, so the menu asks
     * again; online, the member's plan from the server replaces the local one (here with a stray row).
     */
    @Test
    public void updatedWorkoutReplacesTheLocalPlanAndReopensTheMenu() throws Exception {
        openApp();
        Intent menu = login("member2", "member123");
        // With the flag set, the menu opens the update dialog when it starts.
        LoginSessionManager.getInstance(app).setUpdateWorkoutFlag(true);
        // A stray local row for member 103: Monday "0", Chest "1", Bench Press; the server's plan
        // must not keep it.
        new WorkoutTable(app).insert(new Workout("103", 0, "1", "Chest", "11", "Bench Press", 10, 3, null));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored further down.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the sync tap sees the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainMenuActivity offline = start(menu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_sync).performClick();
        waitUntil(() -> snackbarText(offline) != null);
        assertEquals(offline.getString(R.string.nonetwork), snackbarText(offline));
        // The dialog closes even when nothing was fetched.
        assertFalse(dialog.isShowing());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Each request now gets a 404 reply.
        TestServer.pointAppAt("moved/");
        MainMenuActivity failed = start(menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sync).performClick();
        waitUntil(() -> snackbarText(failed) != null);
        assertEquals(failed.getString(R.string.loginerrormsg), snackbarText(failed));
        // The failure leaves the flag set, so the next menu start asks again.
        assertTrue(LoginSessionManager.getInstance(app).getUpdateWorkoutFlag());

        TestServer.pointAppAt("");
        start(menu);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GetWorkoutUpdateDialog && dialog.isShowing());
        dialog.findViewById(R.id.dialog_sync).performClick();
        // A successful update clears the flag and reopens the menu.
        waitUntil(() -> !LoginSessionManager.getInstance(app).getUpdateWorkoutFlag());
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), again.getComponent().getClassName());
        // The stray Monday row is gone, and Tuesday's Back, category "2", has the server's two
        // exercises.
        assertEquals(0, new WorkoutTable(app).getWorkouts("103", "0", "1").size());
        assertEquals(2, new WorkoutTable(app).getWorkouts("103", "1", "2").size());
        start(again);
        // The reopened menu shows no dialog, since the flag is now clear.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
