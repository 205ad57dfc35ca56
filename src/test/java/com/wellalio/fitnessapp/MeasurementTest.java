/*
 * Tests body measurements: the trainer's drawer screen, its add screen, and the member's view
 * under Profile. measurements logs in as the trainer, opens the measurement screen and picks a
 * member by spinner position. row() reads the table by counting only TableRow children: the label
 * comes first, then one value per stored measurement. Adding starts at the fab, whose for-result
 * intent opens AddMeasurmentActivity. Its save uploads to the server and writes
 * BodyMeasrumentTable, and the tests hand its result back to the main screen by hand.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellalio.fitnessapp.activity.AddMeasurmentActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.BodyMeasrumentTable;
import com.wellalio.fitnessapp.model.Measurment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Body measurements: the trainer's drawer screen, its add screen, and the member's profile tab. */
public class MeasurementTest extends AppTest {

    /**
     * member is a spinner position, not a user id. Position 0 has two stored measurements, and
     * position 1 is member2 (user id 103), who has none until a test adds one.
     */
    private MainMenuActivity measurements(int member) throws Exception {
        openApp();
        MainMenuActivity main = start(login("trainer", "trainer123"));
        nav(main, R.id.nav_measurment);
        ((Spinner) main.findViewById(R.id.spn_userid_list)).setSelection(member);
        // The selection listener runs through the main looper, and idling lets the table rebuild
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The texts of the index-th table row (label, then one value per measurement), or null. */
    private static List<String> row(MainMenuActivity main, int index) {
        TableLayout table = main.findViewById(R.id.table);
        for (int r = 0; r < table.getChildCount(); r++) {
            // Because of &&, index counts down only on TableRow children, so other children are
            // skipped. For example, index 4 returns the fifth row. Running past the last row gives
            // null, which the tests use to find the end.
            if (table.getChildAt(r) instanceof TableRow && index-- == 0) {
                TableRow row = (TableRow) table.getChildAt(r);
                List<String> texts = new ArrayList<>();
                for (int i = 0; i < row.getChildCount(); i++) {
                    // Only TextView children are collected, so other views inside a row don't
                    // shift the values.
                    if (row.getChildAt(i) instanceof TextView) texts.add(((TextView) row.getChildAt(i)).getText().toString());
                }
                return texts;
            }
        }
        return null;
    }

    private static void type(AddMeasurmentActivity add, int id, String text) {
        ((TextView) add.findViewById(id)).setText(text);
    }

    /** Opens the add screen from the fab, as the fragment starts it. */
    private static IntentForResult openAdd(MainMenuActivity main) {
        main.findViewById(R.id.fab).performClick();
        // Keeps the request code with the intent, so the add screen's result can later be
        // delivered back to main.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void trainerSeesOneColumnPerMeasurementOfPickedMember() throws Exception {
        MainMenuActivity main = measurements(0);
        // Row 0 holds the dates, one column per measurement. Row 22, BMI, is the last row, so row
        // 23 is null.
        assertEquals(Arrays.asList("Date", "2025-10-01", "2025-11-01"), row(main, 0));
        assertEquals(Arrays.asList("Upper abdomen", "76", "75"), row(main, 4));
        assertEquals(Arrays.asList("Lower abdomen", "82", "80"), row(main, 5));
        assertEquals(Arrays.asList("BMI", "22.77", "22.41"), row(main, 22));
        assertNull(row(main, 23));
        assertEquals(View.GONE, main.findViewById(R.id.nomeasurment).getVisibility());

        ((Spinner) main.findViewById(R.id.spn_userid_list)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // A member with no measurements gets a table with no children at all, not even the label
        // rows, and the nomeasurment view shown instead.
        assertEquals(0, ((TableLayout) main.findViewById(R.id.table)).getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.nomeasurment).getVisibility());
    }

    @Test
    public void addedMeasurementGetsBmiIsStoredAndShownAsNewColumn() throws Exception {
        MainMenuActivity main = measurements(1);
        IntentForResult next = openAdd(main);
        AddMeasurmentActivity add = start(next.intent);
        assertEquals("member2", ((TextView) add.findViewById(R.id.txt_measure_name)).getText().toString());
        // The expected date comes from the activity's own getCurrentDate, so the check does not
        // depend on the date format.
        String today = AddMeasurmentActivity.getCurrentDate();
        assertEquals(today, ((TextView) add.findViewById(R.id.txt_measure_date)).getText().toString());

        type(add, R.id.edt_measure_height, "175");
        type(add, R.id.edt_measure_weight, "70");
        type(add, R.id.edt_measure_upperabdomen, "77");
        type(add, R.id.edt_measure_lowerabdomen, "81");
        add.findViewById(R.id.btn_addmesurment).performClick();
        // Saving is asynchronous: the screen finishes only after the upload succeeded.
        waitUntil(add::isFinishing);

        JsonArray sent = server.user("member2").getAsJsonArray("measurements");
        assertEquals(1, sent.size());
        JsonObject stored = sent.get(0).getAsJsonObject();
        // BMI is derived from height and weight: 70 / 1.75² = 22.857…, sent and stored as 22.86,
        // so it is rounded to two decimals.
        assertEquals("22.86", stored.get("BMI").getAsString());
        assertEquals("77", stored.get("upper_abdomen").getAsString());
        assertEquals("81", stored.get("lower_abdomen").getAsString());
        List<Measurment> local = new BodyMeasrumentTable(main).getMeasurment("103");
        assertEquals(1, local.size());
        assertEquals("22.86", local.get(0).getBmi());

        // Robolectric does not route a finished activity's result to its caller. receiveResult
        // passes the add screen's result code and intent to main, and idling lets the table
        // reload.
        shadowOf(main).receiveResult(next.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Date", today), row(main, 0));
        // The new measurement is the only column, and row 20 is the height.
        assertEquals(Arrays.asList("Height (cm)", "175"), row(main, 20));
        assertEquals(Arrays.asList("BMI", "22.86"), row(main, 22));
    }

    @Test
    public void httpErrorReplyShowsTheUploadErrorAndStoresNothing() throws Exception {
        MainMenuActivity main = measurements(1);
        AddMeasurmentActivity add = start(openAdd(main).intent);
        type(add, R.id.edt_measure_height, "175");
        type(add, R.id.edt_measure_weight, "70");
        // The redirect comes after typing and before saving, so only the upload request meets the
        // error.
        TestServer.pointAppAt("moved/");
        add.findViewById(R.id.btn_addmesurment).performClick();
        waitUntil(() -> snackbarText(add) != null);
        assertEquals(add.getString(R.string.uploaderrormsg), snackbarText(add));
        assertFalse(add.isFinishing());
        // A failed upload must also leave the local table empty for user 103.
        assertEquals(0, new BodyMeasrumentTable(add).getMeasurment("103").size());
    }

    @Test
    public void withoutHeightOrWeightNothingIsSent() throws Exception {
        MainMenuActivity main = measurements(1);
        AddMeasurmentActivity add = start(openAdd(main).intent);
        type(add, R.id.edt_measure_height, "175");
        add.findViewById(R.id.btn_addmesurment).performClick();
        waitUntil(() -> snackbarText(add) != null);
        assertEquals(add.getString(R.string.measurment_error), snackbarText(add));
        // Five seconds of looper time let the first snackbar go. Otherwise the next wait could
        // return at once on the old message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        type(add, R.id.edt_measure_height, "");
        type(add, R.id.edt_measure_weight, "70");
        add.findViewById(R.id.btn_addmesurment).performClick();
        waitUntil(() -> snackbarText(add) != null);
        assertEquals(add.getString(R.string.measurment_error), snackbarText(add));
        settle();
        assertFalse(add.isFinishing());
        // Both refusals happen before any request, so the server's list stays empty.
        assertEquals(0, server.user("member2").getAsJsonArray("measurements").size());
    }

    @Test
    public void memberSeesMeasurementTheTrainerSentInProfileSecondTab() throws Exception {
        MainMenuActivity main = measurements(1);
        AddMeasurmentActivity add = start(openAdd(main).intent);
        type(add, R.id.edt_measure_height, "175");
        type(add, R.id.edt_measure_weight, "70");
        type(add, R.id.edt_measure_upperabdomen, "77");
        type(add, R.id.edt_measure_lowerabdomen, "81");
        add.findViewById(R.id.btn_addmesurment).performClick();
        waitUntil(add::isFinishing);

        // member2's own login brings down the measurement the trainer uploaded.
        MainMenuActivity member = start(login("member2", "member123"));
        nav(member, R.id.nav_profile);
        waitUntil(() -> member.findViewById(R.id.table) != null && row(member, 0) != null);
        // A member cannot add measurements here, so the fab is hidden.
        assertEquals(View.GONE, member.findViewById(R.id.fab).getVisibility());
        assertEquals(Arrays.asList("Upper abdomen", "77"), row(member, 4));
        assertEquals(Arrays.asList("Lower abdomen", "81"), row(member, 5));
        assertEquals(Arrays.asList("BMI", "22.86"), row(member, 22));
    }
}
