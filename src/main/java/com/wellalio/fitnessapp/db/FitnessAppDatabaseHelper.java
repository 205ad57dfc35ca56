/*
 * Creates and upgrades the app's SQLite schema through SQLiteOpenHelper, choosing what to build by
 * the database file name it was given. Only the trainer database gets tables. onCreate runs each
 * table class's CREATE_TABLE when the file is first created, and onUpgrade rebuilds the
 * measurement table when the target version is 2. Any other file name, such as the user database,
 * is created or upgraded with no tables.
 */
package com.wellalio.fitnessapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellalio.fitnessapp.model.Measurment;

public class FitnessAppDatabaseHelper extends SQLiteOpenHelper {


    private static final String TAG = FitnessAppDatabaseHelper.class.getSimpleName();
    /**
     * Passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on existing files
     * with the old and new numbers.
     */
    public static int CURRENT_DATABASE_VERSION = 2;
    public static String FITNESS_USER_DATABASE_NAME = "FitnessApp_User.sqlite";
    public static String FITNESS_TRAINER_DATABASE_NAME = "FitnessApp_Trainer.sqlite";
    private String databaseName = null;
    private Context _context=null;
    private SQLiteDatabase mDatabase = null;
    private boolean mIsInitializing = false;


    /**
     * dbname is both the file SQLiteOpenHelper opens and the key that onCreate and onUpgrade
     * compare against the trainer name.
     */
    public FitnessAppDatabaseHelper(Context context, String dbname) {
        super(context, dbname, null, CURRENT_DATABASE_VERSION);
        databaseName = dbname;
        this._context=context;
    }

    /**
     * The framework calls this only when the database file does not exist yet, so an existing file
     * skips it even if some tables are absent.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        if(databaseName.equals(FITNESS_TRAINER_DATABASE_NAME)){

            db.execSQL(UsersTable.CREATE_TABLE);
            db.execSQL(HealthQuestionTable.CREATE_TABLE);
            db.execSQL(HourFacilitiesTable.CREATE_TABLE);
            db.execSQL(ExerciseCategoryTable.CREATE_TABLE);
            db.execSQL(ExerciseTable.CREATE_TABLE);
            db.execSQL(WorkoutTable.CREATE_TABLE);
            db.execSQL(OccupationTable.CREATE_TABLE);
            db.execSQL(ProfileTable.CREATE_TABLE);
            db.execSQL(BodyMeasrumentTable.CREATE_TABLE);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if(databaseName.equals(FITNESS_TRAINER_DATABASE_NAME)){

            // Switches on the target version only, so an upgrade from 1 to 2 runs case 2 and any
            // other target runs nothing. The other tables keep their rows.
            switch (newVersion) {
                case 2:
                    // Version 2 recreates the measurement table from scratch
                    db.execSQL(BodyMeasrumentTable.DROP_TABLE);
                    db.execSQL(BodyMeasrumentTable.CREATE_TABLE);
                    break;
            }
        }
    }
    /**
     * Closes the helper's open database when the object is garbage collected, before the
     * superclass cleanup.
     */
    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
    private void dbUpdateVersion2(SQLiteDatabase database){

            BodyMeasrumentTable bm = new BodyMeasrumentTable(_context);
       try{

            database.execSQL("ALTER TABLE measrument RENAME TO measrument_old3");
            database.execSQL(bm.CREATE_TABLE);
            String sql = "SELECT userID,dates,neck,shoulder,chest,upperabdomen,lowerabdomen,waist,biceps as bicepsLeft,forearm as forearmLeft,wrist as wristLeft,hips,thigh as thighLeft,calf as calfRight,height,weight,bmi FROM measrument_old;";
            Cursor c = database.rawQuery(sql, null);
            if (c != null && c.moveToFirst()) {
                do {


                    bm.insert(bm.hydrateNewObject(c));

                } while (c.moveToNext());
                c.close();
            }
            database.execSQL("DROP TABLE measrument_old3");
        }catch (Exception ex){
        }
    }

}
