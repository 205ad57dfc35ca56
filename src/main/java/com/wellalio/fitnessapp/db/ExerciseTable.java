/*
 * Stores exercises and reads them back by category. insert takes the category id from the static
 * exe_cat_ID rather than from the Exercise, so callers must set ExerciseTable.exe_cat_ID before
 * inserting a category's exercises. getExercises selects the rows with a matching exercise_cat_id
 * and hydrates each one.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Exercise;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseTable extends TableHelper implements Serializable {

    /**
     * Shared by every instance and thread. Whatever value it holds when insert runs, including
     * null, is written as the row's category.
     */
    public static String exe_cat_ID = null;

    /**
     * No key is declared, so the same exerciseID can be stored more than once.
     */
    static final String CREATE_TABLE="create table exercise(exerciseID TEXT, exerciseName TEXT, exercise_cat_id TEXT, exercise_videoURI TEXT);";
    static final String DROP_TABLE="drop table if exists exercise";

    public ExerciseTable(Context ctx) {

        super(ctx, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        TABLE = "exercise";
        COLUMNS = new String[]{"exercise_cat_id" , "exerciseID" , "exerciseName" , "exercise_videoURI"};
        PKEY="exerciseID";

    }

    @Override
    public long insert(BaseModel basemodel) {

        Exercise exercise= (Exercise) basemodel;

        ContentValues values = new ContentValues();
        values.put("exercise_cat_id",exe_cat_ID);
        values.put("exerciseID",exercise.getExerciseid());
        values.put("exerciseName",exercise.getExercisename());
        // Only the first video link is stored. With an empty array the column is left out and
        // stays NULL. getVideolink() must not return null, since its length is read.
        if(exercise.getVideolink().length > 0 ) {
            values.put("exercise_videoURI", exercise.getVideolink()[0]);
        }
        open();
        db.insert(TABLE,null,values);
        close();
        return 0;
    }

    @Override
    BaseModel hydrateNewObject(Cursor c) {

        Exercise exercise= new Exercise();
        exercise.setExerciseid(c.getString(c.getColumnIndex("exerciseID")));
        exercise.setExercisename(c.getString(c.getColumnIndex("exerciseName")));
        // The single stored URI comes back wrapped in a one-element array that holds null when the
        // column is NULL. exercise_cat_id is not copied onto the Exercise.
        exercise.setVideolink(new String[]{c.getString(c.getColumnIndex("exercise_videoURI"))});

        return exercise;
    }

    /**
     * Returns an empty list, not null, when no exercise has this category id.
     */
    public List<Exercise> getExercises(String exercise_Cat_ID){

        List<Exercise> exerciseList = new ArrayList<>();
        String Query = "select * from "+TABLE+" where exercise_cat_id=?;";
        open();
        Cursor cursor=db.rawQuery(Query,new String[]{String.valueOf(exercise_Cat_ID)});
        if(cursor.moveToFirst()){

            do {

                exerciseList.add((Exercise)hydrateNewObject(cursor));
            }
            while (cursor.moveToNext());
            }
        cursor.close();
        close();
        return exerciseList;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }
}
