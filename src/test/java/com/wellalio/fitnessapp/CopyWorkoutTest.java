/*
 * Runs the trainer's copy-workout flow end to end: pick a source member in one dialog, add targets
 * in another, confirm the overwrite of a target that already has a workout, then save. The tests
 * check the picker rows, the pending target list, the success or alert snackbar, the WorkoutTable
 * rows for each target id and which members end up flagged for sync. Each test starts from the
 * seeded server with a fresh trainer login, and pick taps a row by building its view from the
 * adapter, so it works whether or not the list has been laid out.
 */
package com.wellalio.fitnessapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.WorkoutTable;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trainer's copy workout screen. */
public class CopyWorkoutTest extends AppTest {

    @Test
    public void copiesTheSourcesWorkoutToNewAndOverwrittenTargets() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        nav(main, R.id.nav_copy_workout);
        main.findViewById(R.id.txt_select_from_member).performClick();
        ListView from = ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_from_member_dialog);
        assertRows(from, "member1", "member2");                       // member3 has no workout
        // Choosing member1 as source takes it out of the target picker, which then offers member2
        // and member3.
        pick(from, 0);
        main.findViewById(R.id.btn_add).performClick();
        ListView to = ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog);
        assertRows(to, "member2", "member3");
        // member3 has no workout, so it joins the pending list without a confirmation.
        pick(to, 1);
        main.findViewById(R.id.btn_add).performClick();
        // member2 already has a workout, so picking it opens a confirmation naming member2, and
        // Yes adds it as a target to overwrite.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_msg)).getText().toString().contains("member2"));
        confirm.findViewById(R.id.dialog_yes_btn).performClick();
        // Pending targets are listed in the order they were added.
        assertRows(main.findViewById(R.id.lst_copy_workout_list), "member3", "member2");

        main.findViewById(R.id.btn_save_copy_workout).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals(main.getString(R.string.success_message_for_mapping), snackbarText(main));
        WorkoutTable table = new WorkoutTable(main);
        // Each target now holds the source's rows for the days checked, two per day.
        for (String target : new String[]{"103", "104"}) {
            assertEquals(2, table.getWorkouts(target, "0", "1").size());   // member1's Monday
            assertEquals(2, table.getAllWorkouts(target, "2").size());     // and Wednesday
        }
        // The overwritten target's own day is gone, so overwriting replaces the target's workout
        // instead of merging into it.
        assertEquals(0, table.getAllWorkouts("103", "1").size());          // member2's own Tuesday
        // The flagged names come back as member2 then member3, not in the pending order.
        assertEquals(asList("member2", "member3"), flaggedForSync(main));
    }

    @Test
    public void saveWithoutSourceOrTargetAlertsAndCopiesNothing() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        nav(main, R.id.nav_copy_workout);
        String alert = main.getString(R.string.alert_message_for_not_selecting_from_member);
        // Saving before any source is picked shows this alert and writes nothing.
        main.findViewById(R.id.btn_save_copy_workout).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals(alert, snackbarText(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the snackbar goes

        main.findViewById(R.id.txt_select_from_member).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_from_member_dialog), 0);
        main.findViewById(R.id.btn_add).performClick();
        // member2 has a workout, so this pick asks for confirmation.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn).performClick();   // keep member2's
        main.findViewById(R.id.btn_add).performClick();
        // Index 1 is member3 because the declined member2 is still offered first.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), 1);
        ListView pending = main.findViewById(R.id.lst_copy_workout_list);
        assertRows(pending, "member3");
        // The remove listener reads the row position from the button's tag, which getView sets on
        // this freshly built row.
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.img_btn_copy_workout_remove).performClick();
        assertRows(pending);
        main.findViewById(R.id.btn_add).performClick();
        Dialog targets = ShadowDialog.getLatestDialog();
        // The removed member3 is back in the picker beside member2.
        assertRows(targets.findViewById(R.id.lst_add_to_member_dialog), "member2", "member3");
        targets.dismiss();

        // The first alert must be gone, so the snackbar waited for next can only come from the
        // second save.
        assertNull(snackbarText(main));
        main.findViewById(R.id.btn_save_copy_workout).performClick();
        waitUntil(() -> snackbarText(main) != null);
        // A source without any target brings the same alert as no source at all.
        assertEquals(alert, snackbarText(main));
        // Neither save wrote anything: the queried target day stays empty, member2's own day keeps
        // its two rows and no member is flagged.
        assertEquals(0, new WorkoutTable(main).getAllWorkouts("104", "0").size());
        assertEquals(2, new WorkoutTable(main).getAllWorkouts("103", "1").size());
        assertEquals(asList(), flaggedForSync(main));
    }

    /** A pending target removed after a source change goes back to the picker, not an earlier one. */
    @Test
    public void removedTargetReturnsToThePickerAfterASourceChange() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        nav(main, R.id.nav_copy_workout);
        main.findViewById(R.id.txt_select_from_member).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_from_member_dialog), 0);
        main.findViewById(R.id.btn_add).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), 1);   // member3
        main.findViewById(R.id.txt_select_from_member).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_from_member_dialog), 1);   // member2
        main.findViewById(R.id.btn_add).performClick();
        // After the source changes to member2, member1 becomes a target, and its existing workout
        // needs confirming.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), 0);   // member1
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
        ListView pending = main.findViewById(R.id.lst_copy_workout_list);
        // Only member1 is pending, so changing the source cleared the earlier target member3.
        assertRows(pending, "member1");
        pending.getAdapter().getView(0, null, pending).findViewById(R.id.img_btn_copy_workout_remove).performClick();
        main.findViewById(R.id.btn_add).performClick();
        // Both member3 and the removed member1 are offered for source member2.
        assertRows(ShadowDialog.getLatestDialog().findViewById(R.id.lst_add_to_member_dialog), "member3", "member1");
    }

    /** Taps the n-th row of a picker list. */
    private static void pick(ListView list, int n) {
        // The built row, position n and id n are passed, so the adapter's own item ids play no
        // part.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
    }
}
