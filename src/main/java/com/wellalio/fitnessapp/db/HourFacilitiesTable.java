/*
 * Keeps hour-facility options as id/text pairs in the trainer database. insert writes one pair,
 * and hydrateNewObject rebuilds a pair from the current cursor row. getAll opens the database,
 * collects every row of the cursor that queryDB returns, then closes the cursor and the database.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.HourFacilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HourFacilitiesTable extends TableHelper implements Serializable {


    /**
     * hourFacilityID is the primary key, so db.insert rejects a repeated id and the text stored
     * first remains.
     */
    static final String CREATE_TABLE="create table hourfacility(hourFacilityID TEXT primary key, hourFacilityText TEXT);";
    static final String DROP_TABLE="drop table if exists hourfacility";

    public HourFacilitiesTable(Context ctx)
    {
        super(ctx, FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);
        TABLE= "hourfacility";
        COLUMNS = new String[]{"hourFacilityID","hourFacilityText"};
        PKEY="hourFacilityID";

    }
    /**
     * Casts to HourFacilities, so any other model type throws ClassCastException. Returns 0
     * whatever the insert outcome.
     */
    @Override
    public long insert(BaseModel basemodel) {

        HourFacilities hourFacility = (HourFacilities) basemodel;

        ContentValues values=new ContentValues();

        values.put("hourFacilityID",hourFacility.getHourFacilityId());
        values.put("hourFacilityText",hourFacility.getHourFacilityText());

        open();
        db.insert(TABLE,null,values);
        close();
        return 0;
    }

    @Override
    BaseModel hydrateNewObject(Cursor c) {

        HourFacilities hourFacility = new HourFacilities();

        hourFacility.setHourFacilityId(c.getString(c.getColumnIndex("hourFacilityID")));
        hourFacility.setHourFacilityText(c.getString(c.getColumnIndex("hourFacilityText")));

        return hourFacility;
    }

    /**
     * Opens the database before calling queryDB and closes the cursor before the database. An
     * empty table gives an empty list.
     */
    public List<HourFacilities> getAll(){

        List<HourFacilities> hourFacilities= new ArrayList<>();

        open();
        Cursor c=queryDB();

        if(c.moveToFirst()){
            do{
                hourFacilities.add((HourFacilities)hydrateNewObject(c));
                }while (c.moveToNext());
            }

        c.close();
        close();
        return hourFacilities;
        }

    @Override
    public String getTableName() {
        return TABLE;
    }


}
