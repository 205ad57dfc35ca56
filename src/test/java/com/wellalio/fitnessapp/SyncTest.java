/*
 * Checks that a trainer's planner edits reach the server and then the member. Adding or deleting a
 * workout lists that member on the sync screen. Uploading one row, or all rows, takes them off the
 * list, after which serverDay reads the server's copy of the week. An HTTP error reply or a
 * refused token keeps the row and shows a snackbar. fetched waits out the lists the app loads
 * after a spinner change.
 */
package com.wellalio.fitnessapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.network.ServerConnector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trainer's synchronize screen and what the members get from it. */
public class SyncTest extends AppTest {

    @Test
    public void syncSendsTheMembersWeekWhichTheMemberGetsAtNextLogin() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");
        ((Spinner) main.findViewById(R.id.spn_userid_list)).setSelection(1);   // member2
        // The member change reloads the planner's lists in the background; fetched waits for them
        // so the day arrow below acts on member2's data.
        fetched();
        main.findViewById(R.id.right_day).performClick();
        fetched();
        main.findViewById(R.id.btn_add).performClick();                  // Tuesday, Bench Press
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_exercise).performClick();
        // Bench Press is now the only row of Tuesday's Chest list under the Exercise header.
        assertRows(list, "Exercise", "Bench Press");

        nav(main, R.id.nav_sync);
        ListView rows = main.findViewById(R.id.lst_sync_userdata);
        // Only the member whose week was edited is listed.
        assertRows(rows, "member2");
        // With a single row the sync-all button stays invisible; the next test, with two rows,
        // finds it visible.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_sync_all_userdata).getVisibility());
        // getView with no recycled view builds a fresh row for position 0, whose button uploads
        // that row's member.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_sync_uerdata).performClick();
        assertRows(rows);
        // Days count from Monday as "0", so "1" is Tuesday, where the added Bench Press, id 11,
        // heads the day's ids.
        assertEquals(asList("11", "21", "22"), serverDay("member2", "1"));
        assertEquals(asList("32", "42"), serverDay("member2", "3"));

        MainMenuActivity member = start(login("member2", "member123"));
        ((ViewGroup) ((ViewGroup) member.findViewById(R.id.scrollView)).getChildAt(0)).getChildAt(1).performClick();
        ListView mine = member.findViewById(R.id.lst_workout_list);
        assertRows(mine, "Exercise", "Bench Press");                    // Tuesday, Chest
        // The member's menu hides layout3, and row 1, the first under the header, has no delete
        // button.
        assertEquals(View.GONE, member.findViewById(R.id.layout3).getVisibility());
        assertEquals(View.GONE, mine.getAdapter().getView(1, null, mine).findViewById(R.id.img_btn_workout_delete).getVisibility());
    }

    @Test
    public void syncAllSendsEveryListedMember() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");
        // Deletes member1's Bench Press, row 1 under the header, which puts member1 on the sync
        // list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_btn_workout_delete).performClick();
        ((Spinner) main.findViewById(R.id.spn_userid_list)).setSelection(2);   // member3
        fetched();
        main.findViewById(R.id.btn_add).performClick();                  // Monday, Bench Press
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_exercise).performClick();

        nav(main, R.id.nav_sync);
        ListView rows = main.findViewById(R.id.lst_sync_userdata);
        assertRows(rows, "member1", "member3");
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_sync_all_userdata).getVisibility());
        main.findViewById(R.id.btn_sync_all_userdata).performClick();
        assertRows(rows);
        // With Bench Press, 11, deleted, member1's Monday on the server keeps only 12, and
        // member3's Monday holds just the added 11.
        assertEquals(asList("12"), serverDay("member1", "0"));
        assertEquals(asList("11"), serverDay("member3", "0"));
    }

    /**
     * An HTTP error reply shows the upload error; then the trainer logs in again on another
     * device, so this device's token is stale and the server refuses.
     */
    @Test
    public void failedOrRefusedSyncShowsWhyAndKeepsTheRow() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_btn_workout_delete).performClick();
        // The trainer's credentials, for the second login made straight through the REST interface
        // below.
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", "trainer");
        credentials.addProperty("password", "trainer123");
        nav(main, R.id.nav_sync);
        ListView rows = main.findViewById(R.id.lst_sync_userdata);
        // Every request now goes to a path where the server answers 404, so the upload gets an
        // HTTP error.
        TestServer.pointAppAt("moved/");
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_sync_uerdata).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals(main.getString(R.string.uploaderrormsg), snackbarText(main));
        assertRows(rows, "member1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the snackbar goes

        TestServer.pointAppAt("");
        // Logs the trainer in again outside the app's session, so the token the app holds is no
        // longer the server's latest.
        ServerConnector.getInstance().getRestInterface().appLogin(credentials).execute();
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btn_sync_uerdata).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals("Your session has expired, please log in again", snackbarText(main));
        assertRows(rows, "member1");
        // The refused upload changed nothing: member1's Monday on the server still has both 11 and
        // 12.
        assertEquals(asList("11", "12"), serverDay("member1", "0"));
    }

    /** Lets the spinners select and waits until the lists the app fetches (AsyncTask) arrived. */
    private static void fetched() {
        shadowOf(Looper.getMainLooper()).idle();
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs one task at a time in submission order, so done turns true only
        // after the tasks queued before this marker have run.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitUntil(done::get);
        // Delivers the results those tasks posted back to the main looper, so the lists show them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exercise ids of a member's week day as the server holds them. */
    private List<String> serverDay(String username, String day) {
        List<String> ids = new ArrayList<>();
        // Each entry of the member's workout array is one week day. Entries whose week_day matches
        // add their exercise ids in stored order, and no match gives an empty list.
        for (JsonElement d : server.user(username).getAsJsonArray("workout")) {
            if (d.getAsJsonObject().get("week_day").getAsString().equals(day)) {
                for (JsonElement x : d.getAsJsonObject().getAsJsonArray("exercise")) {
                    ids.add(x.getAsJsonObject().get("exercise_id").getAsString());
                }
            }
        }
        return ids;
    }
}
