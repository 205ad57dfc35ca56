/*
 * Stores Profile models in the profile table and reads them back as a list. insert and
 * hydrateNewObject use the same eleven column names, so a new field must be added to CREATE_TABLE,
 * COLUMNS, insert and hydrateNewObject together. Each public method opens the inherited
 * connection, does its work and closes it.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileTable extends TableHelper  implements Serializable{
    /* SQLite CMD */
    static final String CREATE_TABLE = "create table profile"
            + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "use_code TEXT, "
            + "name TEXT, "
            + "contact_no TEXT, "
            + "email TEXT, "
            + "address TEXT, "
            + "dob TEXT, "
            + "gender TEXT, "
            + "hourFacilityID TEXT, "
            + "occupationID TEXT, "
            + "start_date TEXT, renewal_date TEXT);";

    static final String DROP_TABLE = "drop table if exists profile";

    /* Table */
    public ProfileTable(Context context)
    {
        super( context,FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME );

        TABLE   = "profile";
        // _id is left out, so queryDB never returns it and a hydrated Profile carries no row ID;
        // SQLite fills _id itself on insert through AUTOINCREMENT.
        COLUMNS = new String[]{"use_code", "name", "contact_no", "email", "address", "dob", "gender", "hourFacilityID", "occupationID", "start_date", "renewal_date"};

        PKEY    = "_id";
    }


    @Override
    public long insert(BaseModel basemodel)
    {
        Profile profile = (Profile) basemodel;
        ContentValues   values = new ContentValues();
        values.put("use_code",profile.getUserCode());
        values.put("name",profile.getName());
        values.put( "contact_no", profile.getContactNo());
        values.put("email", profile.getEmail());
        values.put( "address", profile.getAddress() );
        values.put( "dob", profile.getBirthdayDate() );
        values.put( "gender", profile.getGender() );
        // Getter names differ from column names here: the facility taken goes into hourFacilityID
        // and the occupation into occupationID, and hydrateNewObject reverses the same pairing.
        values.put( "hourFacilityID", profile.getFacilityTaken() );
        values.put( "occupationID", profile.getOccupation() );
        values.put( "start_date", profile.getStartDate() );
        values.put( "renewal_date", profile.getRenewalDate() );

        open();
        db.insert(TABLE, null, values);
        close();
        // The row ID from db.insert is dropped; 0 is returned even when the insert fails.
        return 0L;
    }

    @Override
    BaseModel hydrateNewObject( Cursor c )
    {
        Profile profile = new Profile();
        // Columns are found by name, so the order of COLUMNS does not matter here, but each name
        // read must be one that queryDB selects.
        profile.setUserCode(c.getString(c.getColumnIndex("use_code")));
        profile.setName(c.getString(c.getColumnIndex("name")));
        profile.setContactNo(c.getString(c.getColumnIndex("contact_no")));
        profile.setEmail(c.getString(c.getColumnIndex("email")));
        profile.setAddress(c.getString(c.getColumnIndex("address")));
        profile.setBirthdayDate(c.getString(c.getColumnIndex("dob")));
        profile.setGender(c.getString(c.getColumnIndex("gender")));
        profile.setFacilityTaken(c.getString(c.getColumnIndex("hourFacilityID")));
        profile.setOccupation(c.getString(c.getColumnIndex("occupationID")));
        profile.setStartDate(c.getString(c.getColumnIndex("start_date")));
        profile.setRenewalDate(c.getString(c.getColumnIndex("renewal_date")));

        return profile;
    }

    public List<Profile> getAll()
    {
        List<Profile>   profileList = new ArrayList<Profile>();
        open();
        Cursor c = queryDB();
        // An empty table gives an empty list, not null.
        if( c.moveToFirst() )
        {
            do
            {
                profileList.add( ( Profile ) hydrateNewObject( c ) );
            }
            while( c.moveToNext() );
        }
        // The cursor is closed before the connection it came from.
        c.close();
        close();
        return profileList;
    }

    @Override
    public String getTableName() {
        return super.TABLE;
    }

}
