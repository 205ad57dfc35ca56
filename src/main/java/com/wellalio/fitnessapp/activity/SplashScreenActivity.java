/*
 * Shows a full-screen splash layout for half a second, then routes the user on. With no one logged
 * in it goes to the intro screens; otherwise it goes to the health questionnaire when questions
 * are stored, or else to the main menu. The global data manager is initialised before the delay
 * and asked to load its lists just before a logged-in user is routed.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.db.FitnessAppDatabaseHelper;
import com.wellalio.fitnessapp.db.HealthQuestionTable;
import com.wellalio.fitnessapp.manager.GlobalDataManager;
import com.wellalio.fitnessapp.util.LoginSessionManager;

public class SplashScreenActivity extends AppCompatActivity {

    private Context context;
    private GlobalDataManager globalDataManager=GlobalDataManager.getInstance();
    private String TAG=SplashScreenActivity.class.getName();

    /**
     * Delay in milliseconds, as postDelayed expects.
     */
    private static int SPLASH_TIME_OUT = 500;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Remove notification bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        context=this;
        globalDataManager.init(context);

        // The Handler is created on the main thread, so the routing below runs there too.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
             if(!LoginSessionManager.getInstance(SplashScreenActivity.this).isUserLoggedIn()){
                 navigatation(AppIntroActivity.class);
             }else {
                 fetchUserData();
                 globalDataManager.getLists();
                 // Any stored health question sends the user to the questionnaire before the main
                 // menu.
                 if(!new HealthQuestionTable(context).getAll().isEmpty())
                     navigatation(HealthQuestionnaierActivity.class);
                 else
                     navigatation(MainMenuActivity.class);
             }
            }
        }, SPLASH_TIME_OUT);

    }
    private void navigatation(Class<?> activityclass){
        Intent i = new Intent(context, activityclass);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
    private void  fetchUserData(){
        globalDataManager.isDBFilePresent(getBaseContext(), FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
    }

}
