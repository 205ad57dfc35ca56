/*
 * Exercises the trainer's planner on the main menu. Choosing a day and a category from their
 * strips or arrows lists that member's workouts. The add dialog steps sets and takes reps before
 * storing a row, a second add of the same exercise is refused, and deletes empty the list. Adds
 * and deletes flag the member for sync, and a member change returns to Monday. strip reaches a
 * strip's n-th entry; text reads a TextView.
 */
package com.wellalio.fitnessapp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.model.Workout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The trainer's workout planner, the main menu's first screen. */
public class WorkoutPlannerTest extends AppTest {

    @Test
    public void trainerListsAddsAndDeletesWorkoutsOfMemberDayAndCategory() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");      // member1, Monday, Chest
        strip(main, R.id.scrollView, 2).performClick();               // Wednesday
        // The empty day's list settles asynchronously, so the test waits for the no-data text
        // before checking rows.
        waitUntil(() -> main.findViewById(R.id.nodata_text).getVisibility() == View.VISIBLE);
        assertRows(list);
        strip(main, R.id.scrollView1, 2).performClick();              // Legs
        assertRows(list, "Exercise", "Squat");
        main.findViewById(R.id.right_exeCat).performClick();         // Core
        assertRows(list, "Exercise", "Plank");
        main.findViewById(R.id.left_day).performClick();             // Tuesday
        assertRows(list);

        ((Spinner) main.findViewById(R.id.spinner_exercise)).setSelection(1);
        // Lets the spinner's selection reach the app, so the add dialog below offers Crunch.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Crunch", text(dialog.findViewById(R.id.txt_exercise_name)));
        dialog.findViewById(R.id.img_minus).performClick();
        // One minus step from the dialog's starting count leaves 1 set.
        assertEquals("1", text(dialog.findViewById(R.id.txt_exercise_sets)));
        dialog.findViewById(R.id.img_plus).performClick();
        dialog.findViewById(R.id.img_plus).performClick();
        // Two plus steps from 1 give 3.
        assertEquals("3", text(dialog.findViewById(R.id.txt_exercise_sets)));
        ((TextView) dialog.findViewById(R.id.edt_exercise_reps)).setText("20");
        dialog.findViewById(R.id.btn_add_exercise).performClick();
        assertRows(list, "Exercise", "Crunch");
        // The row is stored under member1's id "102", with Tuesday as day "1" counted from Monday
        // "0", and Core as category "4", the category strip's index 3 plus one.
        List<Workout> stored = new WorkoutTable(main).getWorkouts("102", "1", "4");
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getSets());
        // getResp holds the 20 reps typed into the dialog.
        assertEquals(20, stored.get(0).getResp());
        // The add flags only member1 for sync.
        assertEquals(asList("member1"), flaggedForSync(main));

        main.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_exercise).performClick();
        waitUntil(() -> snackbarText(main) != null);
        // The same exercise on the same day and category is refused with a snackbar; the list and
        // the table keep one row.
        assertEquals(main.getString(R.string.duplicateexercise), snackbarText(main));
        assertRows(list, "Exercise", "Crunch");
        assertEquals(1, new WorkoutTable(main).getWorkouts("102", "1", "4").size());

        // Row 1, the first under the header, is Crunch; deleting it empties the list and the
        // table.
        list.getAdapter().getView(1, null, list).findViewById(R.id.img_btn_workout_delete).performClick();
        assertRows(list);
        assertEquals(View.VISIBLE, main.findViewById(R.id.nodata_text).getVisibility());
        assertEquals(0, new WorkoutTable(main).getWorkouts("102", "1", "4").size());
    }

    /** A member change shows Monday; the arrows, the list, adds and deletes follow that day. */
    @Test
    public void newMemberStartsOnTheMondayShown() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        ListView list = main.findViewById(R.id.lst_workout_list);
        assertRows(list, "Exercise", "Bench Press", "Push-up");
        main.findViewById(R.id.right_day).performClick();
        main.findViewById(R.id.right_day).performClick();            // Wednesday, Chest: none
        assertRows(list);

        ((Spinner) main.findViewById(R.id.spn_userid_list)).setSelection(1);   // member2
        shadowOf(Looper.getMainLooper()).idle();
        // After the member change, the day strip's first entry, Monday, is selected again, though
        // Wednesday was shown before.
        assertTrue(strip(main, R.id.scrollView, 0).isSelected());
        main.findViewById(R.id.right_day).performClick();
        assertTrue(strip(main, R.id.scrollView, 1).isSelected());    // Tuesday
        main.findViewById(R.id.right_exeCat).performClick();         // Back
        assertRows(list, "Exercise", "Pull-up", "Bent-over Row");

        list.getAdapter().getView(1, null, list).findViewById(R.id.img_btn_workout_delete).performClick();
        assertRows(list, "Exercise", "Bent-over Row");
        // Only member2, whose row was deleted, is flagged; member1 was not edited in this test.
        assertEquals(asList("member2"), flaggedForSync(main));
        main.findViewById(R.id.btn_add).performClick();              // Pull-up again
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_exercise).performClick();
        // The re-added Pull-up goes after the remaining row, and the table, under member2's id
        // "103" with Back as "2", holds two rows.
        assertRows(list, "Exercise", "Bent-over Row", "Pull-up");
        assertEquals(2, new WorkoutTable(main).getWorkouts("103", "1", "2").size());
    }

    /** A category without exercises has none to add, by a tap on it or by the arrows. */
    @Test
    public void categoryWithoutExercisesHasNothingToAdd() throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        assertRows(main.findViewById(R.id.lst_workout_list), "Exercise", "Bench Press", "Push-up");
        strip(main, R.id.scrollView1, 4).performClick();              // Stretching
        // Stretching has no exercises, so the add tap only shows the hint to select one.
        main.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals(main.getString(R.string.hint_select_exercise), snackbarText(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the snackbar goes

        // Reaching Stretching by the arrows instead of a tap gives the same hint.
        main.findViewById(R.id.left_exeCat).performClick();          // Core
        main.findViewById(R.id.right_exeCat).performClick();         // Stretching
        main.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> snackbarText(main) != null);
        assertEquals(main.getString(R.string.hint_select_exercise), snackbarText(main));
    }

    /** The n-th row of a day or category strip. */
    private static View strip(Activity activity, int id, int n) {
        // Each strip is a scroll view whose only child holds the entries; n counts from 0.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getChildAt(n);
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
