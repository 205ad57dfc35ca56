/*
 * Holds the app's shared database access and cached lists as a lazily created singleton.
 * init(context) has to run first: it stores the context and builds the helper for each table, and
 * every other instance method except isDBFilePresent and checkforAppRating relies on those fields.
 * fillDB replaces the local data with a server login response by clearing every table and then
 * inserting users, health questions, facility hours, exercise categories with their exercises,
 * workouts, occupations, profile and measurements. getLists then caches users, exercise categories
 * and week-day names in public static fields for the rest of the app.
 */
package com.wellalio.fitnessapp.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.db.BodyMeasrumentTable;
import com.wellalio.fitnessapp.db.ExerciseCategoryTable;
import com.wellalio.fitnessapp.db.ExerciseTable;
import com.wellalio.fitnessapp.db.FitnessAppDatabaseHelper;
import com.wellalio.fitnessapp.db.HealthQuestionTable;
import com.wellalio.fitnessapp.db.HourFacilitiesTable;
import com.wellalio.fitnessapp.db.OccupationTable;
import com.wellalio.fitnessapp.db.ProfileTable;
import com.wellalio.fitnessapp.db.UsersTable;
import com.wellalio.fitnessapp.db.WorkoutTable;
import com.wellalio.fitnessapp.model.Exercise;
import com.wellalio.fitnessapp.model.ExerciseCategory;
import com.wellalio.fitnessapp.model.HealthQuestion;
import com.wellalio.fitnessapp.model.HourFacilities;
import com.wellalio.fitnessapp.model.LoginResponse;
import com.wellalio.fitnessapp.model.Measurment;
import com.wellalio.fitnessapp.model.Occupation;
import com.wellalio.fitnessapp.model.Profile;
import com.wellalio.fitnessapp.model.UserWorkoutModel;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.model.Workout;
import com.wellalio.fitnessapp.util.AppRating;
import com.wellalio.fitnessapp.util.LoginSessionManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class GlobalDataManager {


    /**
     * These static lists are null until getLists fills them.
     */
    public static List<ExerciseCategory> exerciseCategories;
    public static List<String> workoutDays;
    public static int DAYS_INDEX = 0;
    public static int EXERCISE_CATEGORY_INDEX = 0;
    public static int DEFAULT_SETS = 1;
    public static List<Users> usersList;


    private static GlobalDataManager instance = null;
    private Context context;
    private SQLiteDatabase db;
    private FitnessAppDatabaseHelper dbHelper;
    private UsersTable usersTable = null;
    private HealthQuestionTable healthQuestionTable = null;
    private HourFacilitiesTable hourFacilitiesTable = null;
    private ExerciseCategoryTable exerciseCategoryTable = null;
    private ExerciseTable exerciseTable = null;
    private WorkoutTable workoutTable = null;
    private OccupationTable occupationTable = null;
    private ProfileTable profileTable = null;

    private BodyMeasrumentTable measurmentTable = null;



    private GlobalDataManager() {
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static GlobalDataManager getInstance() {
        if (instance == null) {
            instance = new GlobalDataManager();
        }
        return instance;
    }


    /**
     * Must be called before getLists, fillDB, updateWorkout or getAppVersion, which all use the
     * context or table fields set here.
     */
    public void init(Context context) {
        this.context = context;
        dbHelper = new FitnessAppDatabaseHelper(context, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        db = dbHelper.getReadableDatabase();

        //Initialize tables objects
        usersTable = new UsersTable(context);
        healthQuestionTable = new HealthQuestionTable(context);
        hourFacilitiesTable = new HourFacilitiesTable(context);

        exerciseCategoryTable = new ExerciseCategoryTable(context);
        exerciseTable = new ExerciseTable(context);
        workoutTable = new WorkoutTable(context);
        occupationTable = new OccupationTable(context);
        profileTable = new ProfileTable(context);

        measurmentTable= new BodyMeasrumentTable(context);

    }

    //get lists for app
    public void getLists() {
        getUserList();
        getExerciseCategoryList();
        getWorkoutdayList();
    }

    //get list of users
    private void getUserList() {
        usersList=usersTable.getAllUsers();
    }
    //get list of exercise categories
    private void getExerciseCategoryList() {
        exerciseCategories = exerciseCategoryTable.getExerciseCategories();
    }

    //get workout week days list
    private void getWorkoutdayList() {
        // Arrays.asList returns a fixed-size view of the resource array, so adding to or removing
        // from workoutDays throws.
        workoutDays = Arrays.asList(context.getResources().getStringArray(R.array.array_days));
    }


    //update server data  to local data base
    public void fillDB(LoginResponse body, Context context) {
        //remove old data
        usersTable.deleteAll();
        healthQuestionTable.deleteAll();
        hourFacilitiesTable.deleteAll();
        exerciseCategoryTable.deleteAll();
        exerciseTable.deleteAll();
        workoutTable.deleteAll();
        occupationTable.deleteAll();
        profileTable.deleteAll();
        measurmentTable.deleteAll();



        //fill new data
        updateUsersTable(body.getUsers(), context);
        updateHealthQuestions(body.getHealthquestions(), context);
        updateHourFacility(body.getHourfacilities(), context);
        updateExerciseCategory(body.getExerciseCategories(), context);
        // This call comes after updateExerciseCategory, so its category-name lookups see the newly
        // inserted categories.
        updateWorkout(body.getUserScheduledWorkout(), context);
        updateOccupation(body.getOccupations(), context);
        updateProfile(body.getProfile(), context);
        // Measurements in the response's top level are stored under the current user's id.
        updateMeasurmentTable(body.getCurrentuser().getUserid(),  body.getUserMearurment(),context);
    }

    //store users data along with their workouts and measurements
    private void updateUsersTable(List<Users> users, Context context) {
        // For each user, the user row is inserted first, then that user's workouts under the
        // user's own id, then the user's measurements.
        for (int i = 0; i < users.size(); i++) {
            usersTable.insert(users.get(i));
            updateWorkout(users.get(i), users.get(i).getUserScheduledWorkout(), context);

            updateMeasurmentTable(users.get(i).getUserid(), users.get(i).getUserMearurment(), context);
        }
    }

    //store health questions
    private void updateHealthQuestions(List<HealthQuestion> healthQuestions, Context context) {
        for (int i = 0; i < healthQuestions.size(); i++) {
            healthQuestionTable.insert(healthQuestions.get(i));
        }

    }

    private void updateProfile(Profile profile, Context context) {
        profileTable.insert(profile);
    }

    // store facility working hours
    private void updateHourFacility(List<HourFacilities> hourFacilities, Context context) {
        for (int i = 0; i < hourFacilities.size(); i++) {
            hourFacilitiesTable.insert(hourFacilities.get(i));
        }


    }

    private void updateOccupation(List<Occupation> occupations, Context context) {
        for (int i = 0; i < occupations.size(); i++) {
            occupationTable.insert(occupations.get(i));
        }

    }
// use to update exercise categary

    private void updateExerciseCategory(List<ExerciseCategory> exerciseCategories, Context context) {
        for (int i = 0; i < exerciseCategories.size(); i++) {
            exerciseCategoryTable.insert(exerciseCategories.get(i));
            // Each category's exercises are inserted right after the category itself, tagged with
            // its id.
            updateExercise(exerciseCategories.get(i).getExercise_cat_id(), exerciseCategories.get(i).getExercises());
        }


    }
    // use to update exercise list of any  categary
    private void updateExercise(String exercise_cat_id, List<Exercise> exercises) {
        // Sets the static ExerciseTable.exe_cat_ID to this category before the loop, so it holds
        // this id while each of the category's exercises is inserted.
        ExerciseTable.exe_cat_ID = exercise_cat_id;



        for (int i = 0; i < exercises.size(); i++) {
            exerciseTable.insert(exercises.get(i));
        }
    }
    // store measurments of a user, keeping only the date part of each date
    private void updateMeasurmentTable(String userID, List<Measurment> measurments, Context context) {
        for (int i = 0; i < measurments.size(); i++) {
            Measurment measument=measurments.get(i) ;
            measument.setUserid(userID);
            measument.setDate(convertDate( measument.getDate()));
            measurmentTable.insert(measument);
        }

    }
    //use to  split date and return date string
    private String convertDate(String date) {
        // nextToken(" ") skips leading spaces and returns the text up to the next space, so "D T"
        // yields "D". A date with no space is returned whole; an empty or all-space date throws
        // NoSuchElementException.
        StringTokenizer tokens = new StringTokenizer(date);
        return tokens.nextToken(" ");

    }

    //store scheduled workouts for the logged-in user

    public void updateWorkout(List<UserWorkoutModel> workouts, Context context) {
        for (int i = 0; i < workouts.size(); i++) {
            int workoutdayID = Integer.parseInt(workouts.get(i).getWorkoutday());
            List<Workout> workoutList = workouts.get(i).getWorkouts();
            for (int j = 0; j < workoutList.size(); j++) {
                // Looks up the category name by id in the exercise category table, so each stored
                // workout row carries both the category id and its name.
                String category=exerciseCategoryTable.getExerciseCatNamebyID(workoutList.get(j).getExerciseCategoryID());
                workoutTable.insert(new Workout(LoginSessionManager.getInstance(context).getUserId(), workoutdayID, workoutList.get(j).getExerciseCategoryID(), category, workoutList.get(j).getExerciseId(),
                        workoutList.get(j).getExerciseName(), workoutList.get(j).getResp(), workoutList.get(j).getSets(), workoutList.get(j).getVideolink()));
            }

        }


    }
    //store scheduled workouts for the given user
    private void updateWorkout(Users users, List<UserWorkoutModel> workouts, Context context) {
        for (int i = 0; i < workouts.size(); i++) {
            int workoutdayID = Integer.parseInt(workouts.get(i).getWorkoutday());
            List<Workout> workoutList = workouts.get(i).getWorkouts();
            for (int j = 0; j < workoutList.size(); j++) {
                String category=exerciseCategoryTable.getExerciseCatNamebyID(workoutList.get(j).getExerciseCategoryID());
                workoutTable.insert(new Workout(users.getUserid(), workoutdayID, workoutList.get(j).getExerciseCategoryID(),category, workoutList.get(j).getExerciseId(),
                        workoutList.get(j).getExerciseName(), workoutList.get(j).getResp(), workoutList.get(j).getSets(), workoutList.get(j).getVideolink()));
            }

        }


    }

    /**
     * Only checks whether the file exists at the context's database path; it does not open or
     * create the database.
     */
    public boolean isDBFilePresent(Context baseContext, String fileName) {
        String path = baseContext.getDatabasePath(fileName).getAbsolutePath();
        File file = new File(path);
        return file.exists();
    }

    public void checkforAppRating(Activity activity){
        // A new AppRating with the blank dialog layout is built on each call, and appLaunched is
        // then called with the same activity.
        AppRating appRating=new AppRating( activity, R.layout.blankdialog);
        appRating.appLaunched( activity);

    }

    /**
     * Returns an empty string if the package cannot be found.
     */
    public String  getAppVersion(){
        String version="";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
             version = pInfo.versionName;
            int verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException pnnf) {
            pnnf.printStackTrace();
        }
        return version;
    }

}
