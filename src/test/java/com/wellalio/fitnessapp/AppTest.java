package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.LoginActivity;
import com.wellalio.fitnessapp.activity.MainMenuActivity;
import com.wellalio.fitnessapp.activity.SplashScreenActivity;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import gymserver.GymServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that run the app against the stand-in server: each test starts from the
 * seed, with no session and no cached singletons (Robolectric keeps static fields across tests,
 * while the application and its preferences are new in each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected GymServer server;

    @Before
    public void resetAppState() throws Exception {
        server = TestServer.get();
        server.reset();
        setStatic(LoginSessionManager.class, "loginSessionManager", null);
        setStatic(GlobalDataManager.class, "instance", null);
        // A snackbar left current by an earlier test would hold back this test's snackbars.
        setStatic(Class.forName("android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
        GlobalDataManager.DAYS_INDEX = 0;
        GlobalDataManager.EXERCISE_CATEGORY_INDEX = 0;
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Idles the main looper until the condition holds (server callbacks arrive later). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets pending server callbacks arrive when there is nothing to wait for. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Opens the app at its splash screen, as Android does (it sets up the app's data manager),
     * and lets its delay pass; returns the activity it started next.
     */
    protected static Intent openApp() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen; returns the activity the app started next. */
    protected Intent login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edt_username)).setText(username);
        ((TextView) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> login.isFinishing() || snackbarText(login) != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks an item of the main menu's drawer, as a tap on it does, and lets its screen come up. */
    protected static void nav(MainMenuActivity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names of the members that the app's table flags for sync. */
    protected static List<String> flaggedForSync(Context context) {
        List<String> names = new ArrayList<>();
        for (Users user : new UsersTable(context).getUsersForSync()) names.add(user.getUsername());
        return names;
    }

    /** Waits until the rows of the list (the first text of each) are these, then asserts it. */
    protected static void assertRows(ListView list, String... rows) {
        List<String> expected = Arrays.asList(rows);
        try {
            waitUntil(() -> rowTexts(list).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, rowTexts(list));
        }
    }

    /** The first text of each row of the list, as its adapter builds the rows (shown or not). */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(firstText(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String text = firstText(((ViewGroup) v).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    /** The text of the snackbar the activity shows, or null. */
    protected static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
