/*
 * Tests the drawer's Profile screen for a member and the trainer: the read-only view, edit mode,
 * and save, cancel and failure. profile logs in, opens Profile and waits for the name field, which
 * appears only once the tabbed page is built. save taps Save, reads the snackbar, then lets five
 * seconds of looper time pass so the next save waits for a fresh message. Results are checked both
 * in member2's profile object on the server and in the screen's own fields.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.HourFacilitiesTable;
import com.wellalio.fitnessapp.db.OccupationTable;

import java.time.Duration;

import org.junit.Test;

/** The drawer's Profile: personal details (and, for a member, body measurements). */
public class ProfileTest extends AppTest {

    private MainMenuActivity profile(String username, String password) throws Exception {
        openApp();
        MainMenuActivity main = start(login(username, password));
        nav(main, R.id.nav_profile);
        // findViewById returns null until the details page exists, so waiting on it keeps tests
        // from reading a half-built screen.
        waitUntil(() -> main.findViewById(R.id.edt_personaldetails_name) != null);
        return main;
    }

    private static String text(MainMenuActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void type(MainMenuActivity main, int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    /** Taps save and returns the message it shows; lets the snackbar go before returning. */
    private static String save(MainMenuActivity main) {
        main.findViewById(R.id.btn_profile_save).performClick();
        waitUntil(() -> snackbarText(main) != null);
        // The message is read before idling, since the snackbar may be gone afterwards.
        String message = snackbarText(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return message;
    }

    @Test
    public void memberSeesStoredProfileReadOnlyInTwoTabs() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        TabLayout tabs = main.findViewById(R.id.sliding_tabs);
        // A member gets a second tab for body measurements, while the trainer test expects one
        // tab.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Body Measurements", tabs.getTabAt(1).getText());

        assertEquals("IT-103", text(main, R.id.edt_personaldetails_userid));
        assertEquals("Ben Okafor", text(main, R.id.edt_personaldetails_name));
        assertEquals("9988776655", text(main, R.id.edt_personaldetails_contact_no));
        assertEquals("88 Hill Avenue, Downtown", text(main, R.id.edt_personaldetails_address));
        assertEquals("ben.okafor@mail.example", text(main, R.id.edt_personaldetails_email));
        assertEquals("1990-01-30", text(main, R.id.edt_personaldetails_birthday));
        assertEquals(R.id.rbt_male, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals("Evening (5 pm - 10 pm)", text(main, R.id.txt_spinner_facility_taken_selected_item));
        assertEquals("Student", text(main, R.id.txt_spinner_occupation_selected_item));
        assertEquals("2025-06-15", text(main, R.id.edt_personaldetails_start_date));
        assertEquals("2027-06-15", text(main, R.id.edt_personaldetails_renewal_date));
        // Read-only mode: the fields and spinners are disabled and the save/cancel bar is hidden
        // until edit is tapped.
        assertFalse(main.findViewById(R.id.edt_personaldetails_name).isEnabled());
        assertFalse(main.findViewById(R.id.spinner_occupation).isEnabled());
        assertFalse(main.findViewById(R.id.linearLayout_save).isShown());
    }

    @Test
    public void trainerHasOnlyPersonalDetailsWithoutMembershipRows() throws Exception {
        MainMenuActivity main = profile("trainer", "trainer123");
        assertEquals(1, ((TabLayout) main.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals("Tom Turner", text(main, R.id.edt_personaldetails_name));
        assertEquals("Self-employed", text(main, R.id.txt_spinner_occupation_selected_item));
        // The trainer's profile hides the start and renewal dates and the facility row.
        assertEquals(View.GONE, main.findViewById(R.id.lin_start_renewal_date).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rel_facility_taken).getVisibility());
    }

    @Test
    public void editedProfileIsStoredOnServerAndShownReadOnly() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        main.findViewById(R.id.img_btn_editProfile).performClick();
        assertTrue(main.findViewById(R.id.edt_personaldetails_name).isEnabled());
        assertTrue(main.findViewById(R.id.spinner_facility_taken).isEnabled());
        // Even while editing, the user code, email and both membership dates stay locked.
        for (int id : new int[]{R.id.edt_personaldetails_userid, R.id.edt_personaldetails_email,
                R.id.edt_personaldetails_start_date, R.id.edt_personaldetails_renewal_date}) {
            assertFalse(main.findViewById(id).isEnabled());
        }

        type(main, R.id.edt_personaldetails_name, "Ben O");
        type(main, R.id.edt_personaldetails_contact_no, "9000000001");
        type(main, R.id.edt_personaldetails_address, "1 New Road");
        main.findViewById(R.id.rbt_female).performClick();
        ((Spinner) main.findViewById(R.id.spinner_facility_taken)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spinner_occupation)).setSelection(3);
        // Lets the spinner selection listeners run before Save reads the choices.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Profile saved", save(main));

        JsonObject stored = server.user("member2").getAsJsonObject("profile");
        assertEquals("Ben O", stored.get("name").getAsString());
        assertEquals("9000000001", stored.get("contact_no").getAsString());
        assertEquals("1 New Road", stored.get("address").getAsString());
        assertEquals("1", stored.get("gender").getAsString());
        // Here the sent ids are spinner position plus one: facility position 1 goes as 2
        // (Afternoon) and occupation position 3 goes as 4 (Retired). rbt_female goes as gender 1.
        assertEquals("2", stored.get("hour_facility_id").getAsString());
        assertEquals("4", stored.get("occupation_id").getAsString());

        // After a successful save the screen is read-only again, with the edit button back and the
        // saved values shown.
        assertFalse(main.findViewById(R.id.edt_personaldetails_name).isEnabled());
        assertTrue(main.findViewById(R.id.img_btn_editProfile).isShown());
        assertEquals("Ben O", text(main, R.id.edt_personaldetails_name));
        assertEquals("Afternoon (12 pm - 4 pm)", text(main, R.id.txt_spinner_facility_taken_selected_item));
        assertEquals("Retired", text(main, R.id.txt_spinner_occupation_selected_item));
    }

    /** An HTTP error reply shows the upload error; the edits stay on screen and nothing is stored. */
    @Test
    public void httpErrorReplyShowsTheUploadError() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        main.findViewById(R.id.img_btn_editProfile).performClick();
        type(main, R.id.edt_personaldetails_name, "Ben O");
        // The redirect comes after the edit, so only the save request meets the error.
        TestServer.pointAppAt("moved/");
        assertEquals(main.getString(R.string.uploaderrormsg), save(main));
        assertEquals("Ben O", text(main, R.id.edt_personaldetails_name));
        // The server still holds the old name.
        assertEquals("Ben Okafor", server.user("member2").getAsJsonObject("profile").get("name").getAsString());
    }

    /** With no occupations or facilities stored there is none to send; the rest is saved. */
    @Test
    public void profileWithEmptyOccupationAndFacilityListsIsSaved() throws Exception {
        openApp();
        MainMenuActivity main = start(login("member2", "member123"));
        // Both lists are emptied before the screen opens, so its spinners are built with nothing
        // to pick.
        new OccupationTable(main).deleteAll();
        new HourFacilitiesTable(main).deleteAll();
        nav(main, R.id.nav_profile);
        main.findViewById(R.id.img_btn_editProfile).performClick();
        type(main, R.id.edt_personaldetails_name, "Ben O");
        assertEquals("Profile saved", save(main));
        JsonObject stored = server.user("member2").getAsJsonObject("profile");
        assertEquals("Ben O", stored.get("name").getAsString());
        // The server still gets occupation 1 and facility 3, so with empty lists these ids do not
        // come from a spinner pick.
        assertEquals("1", stored.get("occupation_id").getAsString());
        assertEquals("3", stored.get("hour_facility_id").getAsString());
    }

    /** The tab pages belong to the Profile screen and go with it. */
    @Test
    public void leavingProfileLeavesNoPagesBehind() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        nav(main, R.id.nav_workout);
        // After leaving Profile, only the workout fragment remains, so the tab page fragments were
        // removed with it. Returning rebuilds the page from stored data.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        nav(main, R.id.nav_profile);
        assertEquals("Ben Okafor", text(main, R.id.edt_personaldetails_name));
    }

    @Test
    public void saveRefusesEachMissingOrInvalidFieldAndSendsNothing() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        main.findViewById(R.id.img_btn_editProfile).performClick();

        type(main, R.id.edt_personaldetails_name, " ");
        // A name made only of a space counts as missing.
        assertEquals(main.getString(R.string.name_error), save(main));
        type(main, R.id.edt_personaldetails_name, "Ben O");
        // The contact number must be exactly ten digits: empty, nine digits, eleven digits and
        // letters are each refused. The number is the assertion message, so a failure names the
        // case.
        for (String number : new String[]{"", "998877665", "99887766551", "98765abcde"}) {
            type(main, R.id.edt_personaldetails_contact_no, number);
            assertEquals(number, main.getString(R.string.contact_error), save(main));
        }
        type(main, R.id.edt_personaldetails_contact_no, "9988776655");
        type(main, R.id.edt_personaldetails_address, "");
        assertEquals(main.getString(R.string.address_error), save(main));
        type(main, R.id.edt_personaldetails_address, "1 New Road");
        ((RadioGroup) main.findViewById(R.id.radio_group)).clearCheck();
        assertEquals(main.getString(R.string.gender_error), save(main));

        settle();
        // None of the refused saves reached the server, and the screen stays in edit mode.
        assertEquals("Ben Okafor", server.user("member2").getAsJsonObject("profile").get("name").getAsString());
        assertTrue(main.findViewById(R.id.edt_personaldetails_name).isEnabled());
    }

    @Test
    public void cancelRestoresStoredValuesReadOnly() throws Exception {
        MainMenuActivity main = profile("member2", "member123");
        main.findViewById(R.id.img_btn_editProfile).performClick();
        type(main, R.id.edt_personaldetails_name, "Zed");
        type(main, R.id.edt_personaldetails_address, "");
        main.findViewById(R.id.rbt_female).performClick();
        ((Spinner) main.findViewById(R.id.spinner_occupation)).setSelection(3);
        // Lets the occupation selection settle before Cancel, so Cancel must undo a choice that
        // was already applied.
        shadowOf(Looper.getMainLooper()).idle();

        // Cancel discards every kind of edit (text, radio button and spinner) and shows the stored
        // values read-only again.
        main.findViewById(R.id.btn_profile_cancle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ben Okafor", text(main, R.id.edt_personaldetails_name));
        assertEquals("88 Hill Avenue, Downtown", text(main, R.id.edt_personaldetails_address));
        assertEquals(R.id.rbt_male, ((RadioGroup) main.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals("Student", text(main, R.id.txt_spinner_occupation_selected_item));
        assertFalse(main.findViewById(R.id.edt_personaldetails_name).isEnabled());
        assertFalse(main.findViewById(R.id.linearLayout_save).isShown());
    }
}
