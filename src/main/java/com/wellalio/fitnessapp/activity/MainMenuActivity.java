/*
 * Hosts the app's main screen: a navigation drawer whose menu items each swap a new fragment into
 * one content frame and set the toolbar title. onCreate builds the toolbar and drawer and fetches
 * the session and global data singletons. setInitialView then shows the workout fragment, fills
 * the drawer header from the session, hides trainer-only items and registers this activity as the
 * menu listener. Each tap goes through onNavigationItemSelected, which calls fragmenttransaction
 * or opens the logout dialog and then closes the drawer. After setup the activity may show a
 * workout-update dialog and runs the app-rating check.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.custom.GetWorkoutUpdateDialog;
import com.wellalio.fitnessapp.custom.LogoutDialog;
import com.wellalio.fitnessapp.fragments.FragmentAboutUs;
import com.wellalio.fitnessapp.fragments.FragmentBodyMeasurment;
import com.wellalio.fitnessapp.fragments.FragmentCopyWorkout;
import com.wellalio.fitnessapp.fragments.FragmentProfile;
import com.wellalio.fitnessapp.fragments.FragmentSynchronize;
import com.wellalio.fitnessapp.fragments.FragmentWorkout;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.ui.FragmentMembers;
import com.wellalio.fitnessapp.util.LoginSessionManager;

public class MainMenuActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    public CoordinatorLayout coordinatelayout;
    /**
     * Each of these public fields holds the instance most recently created from the drawer, or by
     * setInitialView for the workout one; choosing a different item later does not reset them to
     * null.
     */
    public FragmentWorkout fragmentWorkout = null;
    public FragmentSynchronize fragmentSynchronize = null;
    public FragmentCopyWorkout fragmentCopyWorkout = null;
    /**
     * Assigned in setInitialView, so onNavigationItemSelected relies on setInitialView having run
     * first.
     */
    private TextView toolbartitle;
    Context context;

    private LoginSessionManager loggedInUser;
    private GlobalDataManager globalDataManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main_menu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        coordinatelayout = (CoordinatorLayout) findViewById(R.id.coordinatelayout);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.syncState();
        globalDataManager = GlobalDataManager.getInstance();
        // loggedInUser must be set before setInitialView, which reads the user, gym and branch
        // names and the trainer flag from it.
        loggedInUser=LoginSessionManager.getInstance(context);
        setInitialView();
        // The update dialog is shown only when the session's update-workout flag is set; this code
        // does not change the flag.
        if(LoginSessionManager.getInstance(context).getUpdateWorkoutFlag()){
            GetWorkoutUpdateDialog getWorkoutUpdateDialog =new GetWorkoutUpdateDialog(context);
            getWorkoutUpdateDialog.show();
        }
        globalDataManager.checkforAppRating(this);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is already closed does the
        // default back handling run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Every branch except logout builds a fresh fragment, so going back to an item never
        // reuses earlier fragment state; ids that match no branch simply close the drawer.
        if (id == R.id.nav_workout) {
            toolbartitle.setText(item.getTitle());
            fragmentWorkout = (FragmentWorkout) FragmentWorkout.newInstance();
            fragmenttransaction(fragmentWorkout);

        } else  if (id == R.id.nav_logout) {
            // Logout only opens a dialog; the toolbar title and the shown fragment stay as they
            // are.
            logout();

        } else if (id == R.id.nav_about) {
            toolbartitle.setText(item.getTitle());
            FragmentAboutUs about=new FragmentAboutUs();
            fragmenttransaction(about);

        }else if (id==R.id.nav_sync){
                toolbartitle.setText(item.getTitle());
                fragmentSynchronize = new FragmentSynchronize();
                fragmenttransaction(fragmentSynchronize);
        }else if (id== R.id.nav_copy_workout){
            toolbartitle.setText(item.getTitle());
            fragmentCopyWorkout = new FragmentCopyWorkout();
            fragmenttransaction(fragmentCopyWorkout);
        }else if (id== R.id.nav_profile){
            toolbartitle.setText(item.getTitle());
            FragmentProfile fragmentProfile = new FragmentProfile();
            fragmenttransaction(fragmentProfile);
        }else if (id== R.id.nav_measurment){
            toolbartitle.setText(item.getTitle());
            FragmentBodyMeasurment fragmentBodyMeasurment = new FragmentBodyMeasurment();
            fragmenttransaction(fragmentBodyMeasurment);

        }else if (id== R.id.nav_members){
            toolbartitle.setText(item.getTitle());
            FragmentMembers fragmentmembers = new FragmentMembers();
            fragmenttransaction(fragmentmembers);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as the checked one in the drawer.
        return true;
    }

    private void setInitialView(){
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        fragmentWorkout = (FragmentWorkout) FragmentWorkout.newInstance();
        fragmenttransaction(fragmentWorkout);
        final NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        navigationView.setNavigationItemSelectedListener(this);
        View v = navigationView.getHeaderView(0); //get the header view
        TextView viewname = (TextView) v.findViewById(R.id.text_username);
        viewname.setText(loggedInUser.getUserName());
        TextView gymname = (TextView) v.findViewById(R.id.text_gymname);
        gymname.setText(loggedInUser.getGymName());
        TextView branchname = (TextView) v.findViewById(R.id.text_branchname);
        branchname.setText(loggedInUser.getBranchName());
        //get the title of toolbar
        toolbartitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Non-trainers lose the sync, copy-workout and measurement items; the members item stays
        // visible for everyone.
        if(!loggedInUser.isTrainer()) {
            nav_Menu.findItem(R.id.nav_sync).setVisible(false);
            nav_Menu.findItem(R.id.nav_copy_workout).setVisible(false);
            nav_Menu.findItem(R.id.nav_measurment).setVisible(false);
        }


        // Checks the workout item and uses its title, so the drawer and toolbar match the fragment
        // added above.
        navigationView.setCheckedItem(R.id.nav_workout);
        toolbartitle.setText(nav_Menu.findItem(R.id.nav_workout).getTitle());
    }

    private void logout(){
        LogoutDialog logoutDialog =new LogoutDialog(this);
        logoutDialog.show();
    }

    private void fragmenttransaction ( Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the frame, so only one screen shows at a time;
        // the transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the previous fragment.
        transaction.replace(R.id.framelayout, fragment);
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
