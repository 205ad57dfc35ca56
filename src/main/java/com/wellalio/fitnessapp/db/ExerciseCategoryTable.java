/*
 * Persists exercise categories and assembles them with their exercises. insert writes one id/name
 * row. getExerciseCategories reads every category and, through hydrateNewObject, asks an
 * ExerciseTable for the exercises that share each category id. getExerciseCatNamebyID looks up a
 * single name.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.ExerciseCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExerciseCategoryTable extends TableHelper implements Serializable {

    /**
     * exercise_cat_id is the primary key, so inserting an existing id makes db.insert reject that
     * row instead of overwriting it, and insert still returns 0.
     */
    static final String CREATE_TABLE="create table exercisecategory(exercise_cat_id TEXT primary key, exercise_cat_text TEXT);";
    static final String DROP_TABLE="drop table if exists exercisecategory";

    public ExerciseCategoryTable(Context ctx)
    {
        super(ctx, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        TABLE= "exercisecategory";
        COLUMNS = new String[]{"exercise_cat_id","exercise_cat_text"};
        PKEY="exercise_cat_id";

    }

    @Override
    public long insert(BaseModel basemodel) {

        ExerciseCategory exerciseCategory=(ExerciseCategory) basemodel;

        ContentValues values=new ContentValues();
        values.put("exercise_cat_id",exerciseCategory.getExercise_cat_id());
        // The model's category name is stored in the exercise_cat_text column.
        values.put("exercise_cat_text",exerciseCategory.getExercise_cat_name());

        open();
        db.insert(TABLE,null,values);
        close();
        return 0;
    }

    /**
     * Besides copying the two columns, each category row triggers its own exercise query, so
     * loading N categories runs N+1 queries. The nested ExerciseTable opens and closes its own
     * helper on the same database file while this cursor is still being iterated.
     */
    @Override
    BaseModel hydrateNewObject(Cursor c) {

        ExerciseCategory exerciseCategory=new ExerciseCategory();
        String exercise_cat_ID=c.getString(c.getColumnIndex("exercise_cat_id"));

        exerciseCategory.setExercise_cat_id(exercise_cat_ID);
        exerciseCategory.setExercise_cat_name(c.getString(c.getColumnIndex("exercise_cat_text")));

        ExerciseTable exerciseTable= new ExerciseTable(context);
        exerciseCategory.setExercises(exerciseTable.getExercises(exercise_cat_ID)) ;

        return exerciseCategory;
    }

    public List<ExerciseCategory> getExerciseCategories(){

        List<ExerciseCategory> exerciseCategories = new ArrayList<>();
        String Query="select * from "+TABLE+";";
        open();
        Cursor cursor=db.rawQuery(Query,null);
        if(cursor.moveToFirst()){
            do {
                exerciseCategories.add((ExerciseCategory)hydrateNewObject(cursor));
            }while (cursor.moveToNext());
        }

        cursor.close();
        close();
        return exerciseCategories;
    }

    /**
     * Returns the name for a category id, or null when no row matches. The loop keeps the last row
     * read, which for a primary-key lookup is at most one row.
     */
    public String getExerciseCatNamebyID(String ID){

        String exercisecatname = null;
        String query="select exercise_cat_text from "+TABLE+" where exercise_cat_id=?;";
        open();
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(ID)});

        if(cursor.moveToFirst()){
            do{
                exercisecatname=cursor.getString(0);

            }while(cursor.moveToNext());
        }

        cursor.close();
        close();
        return exercisecatname;
    }


    @Override
    public String getTableName() {
        return TABLE;
    }

}
