/*
 * Stores health questions with their answers and loads them all back. insert writes a
 * HealthQuestion as one row keyed by questionID, and hydrateNewObject maps a row back into the
 * model. getAll opens the database, walks the cursor that queryDB returns, then closes the cursor
 * and the database.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.HealthQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthQuestionTable extends TableHelper implements Serializable{


    /**
     * insert always sets answer explicitly, so the -1 default only fills rows written without that
     * column.
     */
    static final String CREATE_TABLE = "create table questions"
            +"(questionID TEXT primary key, questionText TEXT, descriptive TEXT, answer INTEGER DEFAULT -1);";

    static final String DROP_TABLE = "drop table if exists questions";

    public HealthQuestionTable(Context ctx){
        super(ctx, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        TABLE = "questions";
        COLUMNS = new String[]{"questionID","questionText","descriptive","answer"};
        PKEY = "questionID";
    }

    /**
     * A questionID already in the table makes db.insert reject the row rather than update it, and
     * 0 is returned either way. A non-HealthQuestion argument throws ClassCastException.
     */
    @Override
    public long insert(BaseModel basemodel) {

        HealthQuestion healthQuestion = (HealthQuestion) basemodel;

        ContentValues values=new ContentValues();
        values.put("questionID",healthQuestion.getQuestion_id());
        values.put("questionText",healthQuestion.getQuestion_text());
        values.put("answer",healthQuestion.getAnswer());
        values.put("descriptive",healthQuestion.getDescriptive());

        open();
        db.insert(TABLE,null,values);
        close();

        return 0;
    }

    @Override
    BaseModel hydrateNewObject(Cursor c) {

        // Columns are looked up by name, so the cursor's column order does not matter here.
        HealthQuestion healthQuestion= new HealthQuestion();
        healthQuestion.setQuestion_id(c.getString(c.getColumnIndex("questionID")));
        healthQuestion.setQuestion_text(c.getString(c.getColumnIndex("questionText")));
        healthQuestion.setAnswer(c.getInt(c.getColumnIndex("answer")));
        healthQuestion.setDescriptive(c.getString(c.getColumnIndex("descriptive")));

        return healthQuestion;
    }

    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<HealthQuestion> getAll() {

        List<HealthQuestion> healthQuestionList= new ArrayList<>();
        open();
        Cursor c=queryDB();
        if(c.moveToFirst()){

            do{
                healthQuestionList.add((HealthQuestion) hydrateNewObject(c));
            }while (c.moveToNext());
        }

        c.close();
        close();
        return healthQuestionList;
    }

    @Override
    public String getTableName() {
        return TABLE;
    }
}
