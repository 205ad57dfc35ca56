/*
 * Checks the login flow end to end against the `server` the tests share: each test opens the app,
 * signs in and checks which screen the returned intent names, what the session and the local
 * tables hold, and whether push registration reached the server. Login only queues
 * RegistrationIntentService, and runStartedService runs it on the spot. Any assertion about the
 * stored registration id must therefore come after that call. Failed logins go through submit
 * instead, which types into a live LoginActivity and waits for its snackbar.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.HealthQuestionnaierActivity;
import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.db.BodyMeasrumentTable;
import com.wellalio.fitnessapp.db.ExerciseCategoryTable;
import com.wellalio.fitnessapp.db.ExerciseTable;
import com.wellalio.fitnessapp.db.HealthQuestionTable;
import com.wellalio.fitnessapp.db.HourFacilitiesTable;
import com.wellalio.fitnessapp.db.OccupationTable;
import com.wellalio.fitnessapp.db.ProfileTable;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.gcm.RegistrationIntentService;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginTest extends AppTest {

    /**
     * Passed as the context to the session and table classes, so the assertions read through the
     * same application the login used.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getComponent is null for an implicit intent, so this suits only the explicit intents the
     * app's navigation returns.
     */
    private static String activityOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Runs the service that the login started, as Android would. */
    private void runStartedService() {
        // getNextStartedService takes the intent off Robolectric's queue, so a second call sees
        // the next service or null. Checking the class first makes the test fail plainly if login
        // started some other service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services by itself. Building the IntentService with
        // that exact intent and calling handleIntent runs it on this thread, so registration is
        // done before the caller's next line.
        Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
    }

    @Test
    public void memberLoginStoresServerDataOpensQuestionnaireAndRegistersDevice() {
        openApp();
        Intent next = login("member1", "member123");
        // A member whose login stores health questions is sent to the questionnaire rather than
        // the main menu.
        assertEquals(HealthQuestionnaierActivity.class.getName(), activityOf(next));

        LoginSessionManager session = LoginSessionManager.getInstance(app);
        assertTrue(session.isUserLoggedIn());
        assertFalse(session.isTrainer());
        assertEquals("102", session.getUserId());
        assertEquals("Anna Patel", session.getName());
        // These counts are what the server's data holds for member1, user id 102: four questions,
        // two workouts, two measurements, four facilities and four occupations.
        assertEquals(4, new HealthQuestionTable(app).getAll().size());
        assertEquals(2, new WorkoutTable(app).getAllWorkouts("102", "0").size());
        assertEquals(2, new BodyMeasrumentTable(app).getMeasurment("102").size());
        assertEquals("IT-102", new ProfileTable(app).getAll().get(0).getUserCode());
        assertEquals(4, new HourFacilitiesTable(app).getAll().size());
        assertEquals(4, new OccupationTable(app).getAll().size());
        assertEquals("Chest", new ExerciseCategoryTable(app).getExerciseCategories().get(0).getExercise_cat_name());
        assertEquals(3, new ExerciseTable(app).getExercises("1").size());
        // A member gets no member list, while the trainer test expects three users.
        assertTrue(new UsersTable(app).getAllUsers().isEmpty());

        runStartedService();
        // The registration id the session saved must equal the gcm_reg_id the server recorded for
        // member1, so the service uploaded the same token it kept.
        assertEquals(session.getRegId(), server.user("member1").get("gcm_reg_id").getAsString());
        assertTrue(session.getSentTokenToServer());
    }

    @Test
    public void trainerLoginStoresMembersAndOpensMainMenu() {
        openApp();
        Intent next = login("trainer", "trainer123");
        assertEquals(MainMenuActivity.class.getName(), activityOf(next));

        LoginSessionManager session = LoginSessionManager.getInstance(app);
        assertTrue(session.isTrainer());
        assertEquals("101", session.getUserId());
        assertEquals(3, new UsersTable(app).getAllUsers().size());
        // A trainer's login also stores workouts and measurements of other users (103 and 102),
        // and no health questions, which fits the route to the main menu.
        assertEquals(2, new WorkoutTable(app).getAllWorkouts("103", "1").size());
        assertEquals(2, new BodyMeasrumentTable(app).getMeasurment("102").size());
        assertTrue(new HealthQuestionTable(app).getAll().isEmpty());

        runStartedService();
        assertEquals(session.getRegId(), server.user("trainer").get("gcm_reg_id").getAsString());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndOtherGymIsRefused() {
        openApp();
        LoginSessionManager session = LoginSessionManager.getInstance(app);

        LoginActivity login = submit("member1", "wrong");
        // This message is the server's own text, while the other-gym case below shows the app's
        // loginfailed string.
        assertEquals("Invalid username or password", snackbarText(login));
        assertFalse(login.isFinishing());
        assertFalse(session.isUserLoggedIn());

        login = submit("harbour", "harbour123");
        assertEquals(app.getString(R.string.loginfailed), snackbarText(login));
        assertFalse(login.isFinishing());
        assertFalse(session.isUserLoggedIn());
        // After both refusals, neither a screen change nor the registration service was queued.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void httpErrorReplyShowsTheLoginErrorAndKeepsTheScreen() {
        openApp();
        // Points the app's base address at a path where the server answers with an HTTP error
        // status.
        TestServer.pointAppAt("moved/");
        LoginActivity login = submit("member1", "member123");
        assertEquals(app.getString(R.string.loginerrormsg), snackbarText(login));
        assertFalse(login.isFinishing());
        // The latest dialog the login showed must be closed again on the error path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(LoginSessionManager.getInstance(app).isUserLoggedIn());
    }

    /** Types the credentials on a login screen and waits for the server's answer. */
    private static LoginActivity submit(String username, String password) {
        // setup() runs create, start and resume, so the views exist and their click listeners are
        // attached.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The reply arrives asynchronously, so the helper waits for any snackbar. Callers use it
        // only where the screen stays and a snackbar shows the reply was handled.
        waitUntil(() -> snackbarText(login) != null);
        return login;
    }

    @Test
    public void reopenedAppLeadsToQuestionnaireWhileQuestionsAreStoredElseToMainMenu() {
        openApp();
        login("member1", "member123");
        // Relaunching while member1's questions are stored leads back to the questionnaire.
        assertEquals(HealthQuestionnaierActivity.class.getName(), activityOf(openApp()));

        login("member2", "member123");
        // After member2's login, the relaunch goes to the main menu, so that login must leave no
        // health questions stored.
        assertEquals(MainMenuActivity.class.getName(), activityOf(openApp()));
    }
}
