/*
 * Maps Occupation models to rows of a two-column SQLite table keyed by occupation ID, and back
 * again. insert writes one row, and getAll reads every row through queryDB and hydrateNewObject.
 * Each of them opens and then closes the inherited connection itself, so callers need not call
 * open() first.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Occupation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OccupationTable extends TableHelper implements Serializable{
    static final String DROP_TABLE     = "drop table if exists occupation";
    /**
     * occupationID is the primary key, so inserting an ID already present makes db.insert return
     * -1 instead of adding a second row.
     */
    static final String CREATE_TABLE   = "create table occupation"
                                            +"(occupationID TEXT primary key, occupationText TEXT);";
    public OccupationTable(Context context)
    {
        super(context,FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);

        TABLE   = "occupation";
        COLUMNS = new String[]{"occupationID", "occupationText"};

        PKEY    = "occupationID";
    }
    @Override
    public long insert(BaseModel basemodel)
    {
        Occupation occupation=(Occupation) basemodel;

        ContentValues values = new ContentValues();
        values.put("occupationID",occupation.getOccupationId());
        values.put("occupationText",occupation.getOccupationText());

        open();
        db.insert(TABLE,null, values);
        close();
        // The row ID or -1 from db.insert is not passed on; 0 is returned in every case.
        return 0;
    }

    @Override
    BaseModel hydrateNewObject(Cursor c) {
        Occupation occupation = new Occupation();
        occupation.setOccupationId(c.getString(c.getColumnIndex("occupationID")));
        occupation.setOccupationText(c.getString(c.getColumnIndex("occupationText")));
        return occupation;
    }
    public List<Occupation> getAll() {
        List<Occupation>  occupations = new ArrayList <Occupation>();
        open();
        Cursor    c         = queryDB();
        // On an empty table moveToFirst returns false and an empty list comes back.
        if( c.moveToFirst() )
        {
            do
            {
                occupations.add( ( Occupation) hydrateNewObject( c ) );
            } while( c.moveToNext() );
        }
        c.close();
        close();
        return occupations;
    }
    @Override
    public String getTableName() {
        return super.TABLE;
    }
}
