/*
 * Checks two drawer screens reached through nav after a login: About shows the app's version line,
 * and Members lists the users table's members for a trainer but shows the empty view for a member.
 */
package com.wellalio.fitnessapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellalio.fitnessapp.activity.MainMenuActivity;

import org.junit.Test;

/** The drawer's About and Members screens. */
public class DrawerScreensTest extends AppTest {

    @Test
    public void aboutShowsTheManifestVersion() throws Exception {
        openApp();
        MainMenuActivity main = start(login("member2", "member123"));
        nav(main, R.id.nav_about);
        assertEquals("Version 1.1.2", ((TextView) main.findViewById(R.id.txt_app_version)).getText().toString());
    }

    @Test
    public void membersListsTheMembersOfTheUsersTableOrSaysThereAreNone() throws Exception {
        openApp();
        MainMenuActivity trainer = start(login("trainer", "trainer123"));
        nav(trainer, R.id.nav_members);
        assertRows(trainer.findViewById(R.id.lst_members), "member1", "member2", "member3");

        // After a second login in the same test, as member2, the users table yields no rows, so
        // the list is empty and the no-members text is shown.
        MainMenuActivity member = start(login("member2", "member123"));
        nav(member, R.id.nav_members);
        assertEquals(0, ((ListView) member.findViewById(R.id.lst_members)).getCount());
        assertEquals(View.VISIBLE, member.findViewById(R.id.txt_no_members).getVisibility());
    }
}
