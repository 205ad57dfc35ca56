/*
 * Drives MainMenuActivity after real logins: the drawer header and item visibility by role, the
 * fragment each drawer item shows, and the logout dialog's three outcomes. mainMenu opens the app,
 * logs in, runs the queued push registration and then starts the activity the login intent names.
 * Because registration runs first, the server holds a gcm_reg_id before any logout test begins.
 * Drawer picks call onNavigationItemSelected directly instead of tapping the menu.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.custom.LogoutDialog;
import com.wellalio.fitnessapp.db.FitnessAppDatabaseHelper;
import com.wellalio.fitnessapp.fragments.FragmentAboutUs;
import com.wellalio.fitnessapp.fragments.FragmentBodyMeasurment;
import com.wellalio.fitnessapp.fragments.FragmentCopyWorkout;
import com.wellalio.fitnessapp.fragments.FragmentProfile;
import com.wellalio.fitnessapp.fragments.FragmentSynchronize;
import com.wellalio.fitnessapp.fragments.FragmentWorkout;
import com.wellalio.fitnessapp.gcm.RegistrationIntentService;
import com.wellalio.fitnessapp.ui.FragmentMembers;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainMenuTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs in a user without questions, runs the push registration and opens the main menu. */
    private MainMenuActivity mainMenu(String username, String password) throws Exception {
        openApp();
        Intent next = login(username, password);
        // The queued service is the one login started. Running it before start gives the logout
        // tests a server-side registration to remove.
        Robolectric.buildIntentService(RegistrationIntentService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        return start(next);
    }

    private static Menu drawer(MainMenuActivity main) {
        // The live drawer menu, so the visibility the activity set for the logged-in role shows
        // here.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static LogoutDialog openLogout(MainMenuActivity main) {
        // Acts as a drawer tap on Logout and takes the newest dialog, expecting it to be the
        // LogoutDialog that the pick opened.
        main.onNavigationItemSelected(drawer(main).findItem(R.id.nav_logout));
        return (LogoutDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberDrawerShowsUserGymAndBranchWithoutTrainerItems() throws Exception {
        MainMenuActivity main = mainMenu("member2", "member123");
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("member2", text(header, R.id.text_username));
        assertEquals("Iron Temple Gym", text(header, R.id.text_gymname));
        assertEquals("Downtown", text(header, R.id.text_branchname));

        Menu menu = drawer(main);
        // For a member, sync, copy-workout and measurements are hidden while profile and members
        // stay visible. The trainer test sees sync, so visibility follows the role.
        assertFalse(menu.findItem(R.id.nav_sync).isVisible());
        assertFalse(menu.findItem(R.id.nav_copy_workout).isVisible());
        assertFalse(menu.findItem(R.id.nav_measurment).isVisible());
        assertTrue(menu.findItem(R.id.nav_profile).isVisible());
        assertTrue(menu.findItem(R.id.nav_members).isVisible());
    }

    @Test
    public void eachDrawerItemOpensItsScreenWithItsTitle() throws Exception {
        MainMenuActivity main = mainMenu("trainer", "trainer123");
        assertTrue(drawer(main).findItem(R.id.nav_sync).isVisible());
        // items and screens are parallel arrays: index i pairs a drawer id with the fragment class
        // expected in R.id.framelayout, so a new item needs both at the same index.
        int[] items = {R.id.nav_profile, R.id.nav_measurment, R.id.nav_copy_workout, R.id.nav_sync,
                R.id.nav_members, R.id.nav_about, R.id.nav_workout};
        Class<?>[] screens = {FragmentProfile.class, FragmentBodyMeasurment.class, FragmentCopyWorkout.class,
                FragmentSynchronize.class, FragmentMembers.class, FragmentAboutUs.class, FragmentWorkout.class};
        for (int i = 0; i < items.length; i++) {
            main.onNavigationItemSelected(drawer(main).findItem(items[i]));
            // Fragment transactions are posted to the main looper, and idling commits them before
            // the title and fragment checks.
            shadowOf(Looper.getMainLooper()).idle();
            // The toolbar title must equal the drawer item's own title, so renaming a menu string
            // needs no change here.
            assertEquals(drawer(main).findItem(items[i]).getTitle().toString(), text(main.findViewById(R.id.toolbar), R.id.toolbar_title));
            assertEquals(screens[i], main.getSupportFragmentManager().findFragmentById(R.id.framelayout).getClass());
        }
    }

    @Test
    public void logoutClearsDeviceRegistrationDatabaseAndSession() throws Exception {
        MainMenuActivity main = mainMenu("member2", "member123");
        assertTrue(server.user("member2").has("gcm_reg_id"));

        openLogout(main).findViewById(R.id.dialog_yes_btn).performClick();
        // Confirming starts the logout request, and the test polls until the activity finishes.
        waitUntil(main::isFinishing);

        // A completed logout removes the server's registration, deletes the database file, clears
        // the session (user id null) and opens LoginActivity.
        assertFalse(server.user("member2").has("gcm_reg_id"));
        assertFalse(app.getDatabasePath(FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME).exists());
        assertFalse(LoginSessionManager.getInstance(app).isUserLoggedIn());
        assertNull(LoginSessionManager.getInstance(app).getUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutAnsweredNoOrWithoutNetworkKeepsUserIn() throws Exception {
        MainMenuActivity main = mainMenu("member2", "member123");

        Dialog dialog = openLogout(main);
        dialog.findViewById(R.id.dialog_no_btn).performClick();
        // Answering No only closes the dialog.
        assertFalse(dialog.isShowing());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Yes must show the no-network message and leave the session, the
        // database, the server registration and the screen untouched.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openLogout(main).findViewById(R.id.dialog_yes_btn).performClick();
        settle();

        assertEquals(app.getString(R.string.nonetwork), snackbarText(main));
        assertFalse(main.isFinishing());
        assertTrue(LoginSessionManager.getInstance(app).isUserLoggedIn());
        assertTrue(app.getDatabasePath(FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME).exists());
        assertTrue(server.user("member2").has("gcm_reg_id"));
        // Null means no activity at all was queued, so LoginActivity was not opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
