/*
 * Tests member1's first-login health questionnaire and the profile form that follows it against
 * the seeded server. The helpers answer by clicking radio buttons in the list's laid-out rows,
 * fill the popup that the descriptive question's yes opens, and submit. The tests check the
 * answers the server stores, that the local question table is emptied only after a successful
 * upload, that an unanswered question blocks the submit, that the profile form posts its fields
 * and opens the main menu, and that error replies keep either screen open.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellalio.fitnessapp.activity.CreateProfileActivity;
import com.wellalio.fitnessapp.activity.HealthQuestionnaierActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.HealthQuestionTable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screen is tall enough for every question and the submit button below them. */
@Config(qualifiers = "h1200dp")
public class HealthQuestionnaireTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** member1's first login: the questionnaire with four questions, the third descriptive. */
    private HealthQuestionnaierActivity openQuestionnaire() throws Exception {
        openApp();
        return start(login("member1", "member123"));
    }

    private static void answer(Activity activity, int row, int buttonId) {
        ListView list = activity.findViewById(R.id.listview_health_que);
        // getChildAt counts laid-out rows, so a row number equals the question's index only while
        // the list is unscrolled; idling lets the click's handlers and dialogs run.
        list.getChildAt(row).findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers no, yes, yes (explained in the popup), no; returns the activity started next. */
    private Intent answerAllAndSubmit(HealthQuestionnaierActivity questionnaire) {
        answerAll(questionnaire);
        questionnaire.findViewById(R.id.btn_submit_health_quetionary).performClick();
        waitUntil(questionnaire::isFinishing);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void answerAll(HealthQuestionnaierActivity questionnaire) {
        answer(questionnaire, 0, R.id.rbt_no);
        answer(questionnaire, 1, R.id.rbt_yes);
        answer(questionnaire, 2, R.id.rbt_yes);
        // The yes on the third, descriptive question opened this popup.
        Dialog popup = ShadowDialog.getLatestDialog();
        ((TextView) popup.findViewById(R.id.edt_describe)).setText(" Knee surgery 2023 ");
        popup.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(questionnaire, 3, R.id.rbt_no);
    }

    @Test
    public void answersAreStoredOnServerAndLocalQuestionsCleared() throws Exception {
        Intent next = answerAllAndSubmit(openQuestionnaire());

        // Answers are keyed by question id; a no is stored as 0 and a yes as 1, as questions 1 and
        // 3 show.
        JsonObject answers = server.user("member1").getAsJsonObject("answers");
        assertEquals(4, answers.size());
        assertEquals(0, answers.getAsJsonObject("1").get("answer").getAsInt());
        assertEquals(1, answers.getAsJsonObject("3").get("answer").getAsInt());
        assertEquals("Knee surgery 2023", answers.getAsJsonObject("3").get("description").getAsString());
        assertTrue(new HealthQuestionTable(app).getAll().isEmpty());
        // A successful submit leads to the profile form.
        assertEquals(CreateProfileActivity.class.getName(), next.getComponent().getClassName());

        // The next login goes straight to the main menu, and the local question table stays empty.
        assertEquals(MainMenuActivity.class.getName(), login("member1", "member123").getComponent().getClassName());
        assertTrue(new HealthQuestionTable(app).getAll().isEmpty());
    }

    @Test
    public void questionsAreNumberedAndAnUnansweredOneBlocksTheSubmit() throws Exception {
        HealthQuestionnaierActivity questionnaire = openQuestionnaire();
        ListView list = questionnaire.findViewById(R.id.listview_health_que);
        // Each title starts with its 1-based position and a closing parenthesis.
        assertEquals("1) Do you have a heart condition?",
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_health_que_title)).getText().toString());

        answer(questionnaire, 0, R.id.rbt_yes);
        answer(questionnaire, 1, R.id.rbt_no);
        // Row 2, the descriptive question, stays unanswered.
        answer(questionnaire, 3, R.id.rbt_no);
        questionnaire.findViewById(R.id.btn_submit_health_quetionary).performClick();
        // settle waits a fixed 300 ms, since no request is sent and nothing visible changes to
        // wait for.
        settle();

        assertEquals(app.getString(R.string.hq_error), snackbarText(questionnaire));
        assertFalse(questionnaire.isFinishing());
        // The server received no answers, and all four local questions are kept.
        assertEquals(0, server.user("member1").getAsJsonObject("answers").size());
        assertEquals(4, new HealthQuestionTable(app).getAll().size());
    }

    @Test
    public void profileFormAfterQuestionnairePostsProfileAndOpensMainMenu() throws Exception {
        CreateProfileActivity form = start(answerAllAndSubmit(openQuestionnaire()));
        // The form comes prefilled from member1's stored profile, with the user id field showing
        // 102.
        assertEquals("Anna Patel", ((TextView) form.findViewById(R.id.edt_personaldetails_name)).getText().toString());
        assertEquals("102", ((TextView) form.findViewById(R.id.edt_personaldetails_userid)).getText().toString());

        ((TextView) form.findViewById(R.id.edt_personaldetails_email)).setText("anna@new.example");
        ((TextView) form.findViewById(R.id.edt_personaldetails_contact_no)).setText("9000000001");
        ((TextView) form.findViewById(R.id.edt_personaldetails_start_date)).setText("2026-12-01");
        ((TextView) form.findViewById(R.id.edt_personaldetails_renewal_date)).setText("2027-12-01");
        // Female is posted as gender "1".
        form.findViewById(R.id.rbt_female).performClick();
        ((Spinner) form.findViewById(R.id.spinner_facility_taken)).setSelection(2);
        ((Spinner) form.findViewById(R.id.spinner_occupation)).setSelection(3);
        // Idling delivers the spinners' selection callbacks before the submit reads them.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_profile_submit).performClick();
        waitUntil(form::isFinishing);

        JsonObject profile = server.user("member1").getAsJsonObject("profile");
        assertEquals("anna@new.example", profile.get("email").getAsString());
        assertEquals("9000000001", profile.get("contact_no").getAsString());
        assertEquals("1", profile.get("gender").getAsString());
        // Spinner positions 2 and 3 are posted as ids 3 and 4, one above the position.
        assertEquals("3", profile.get("hour_facility_id").getAsString());
        assertEquals("4", profile.get("occupation_id").getAsString());
        assertEquals("2026-12-01", profile.get("start_date").getAsString());
        assertEquals("2027-12-01", profile.get("renewal_date").getAsString());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An HTTP error reply keeps the questionnaire, then the profile form, open with the upload error. */
    @Test
    public void httpErrorRepliesKeepQuestionnaireAndProfileFormOpen() throws Exception {
        HealthQuestionnaierActivity questionnaire = openQuestionnaire();
        answerAll(questionnaire);
        // The "moved/" path gets HTTP error replies, and "" restores the normal one.
        TestServer.pointAppAt("moved/");
        questionnaire.findViewById(R.id.btn_submit_health_quetionary).performClick();
        waitUntil(() -> snackbarText(questionnaire) != null);
        assertEquals(app.getString(R.string.uploaderrormsg), snackbarText(questionnaire));
        assertFalse(questionnaire.isFinishing());
        // A failed upload keeps all four local questions, so the retry can send them.
        assertEquals(4, new HealthQuestionTable(app).getAll().size());

        TestServer.pointAppAt("");
        questionnaire.findViewById(R.id.btn_submit_health_quetionary).performClick();
        waitUntil(questionnaire::isFinishing);
        CreateProfileActivity form = start(shadowOf(app).getNextStartedActivity());
        ((TextView) form.findViewById(R.id.edt_personaldetails_email)).setText("anna@new.example");
        ((TextView) form.findViewById(R.id.edt_personaldetails_contact_no)).setText("9000000001");
        TestServer.pointAppAt("moved/");
        form.findViewById(R.id.btn_profile_submit).performClick();
        waitUntil(() -> snackbarText(form) != null);
        assertEquals(app.getString(R.string.uploaderrormsg), snackbarText(form));
        assertFalse(form.isFinishing());
        // The server's email is still the seeded one, so the failed post changed nothing.
        assertEquals("anna.patel@mail.example", server.user("member1").getAsJsonObject("profile").get("email").getAsString());
    }
}
