/*
 * Keeps user IDs and names with an isUpdate flag that marks users for sync. insert always writes
 * the flag as 0, updateUserSyncFlag sets it for the given IDs, and getUsersForSync returns the
 * users whose flag is 1. Reads go either through hydrateNewObject, which also fills the sync
 * state, or through the two-argument Users constructor, which is given no flag.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Users;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UsersTable extends TableHelper implements Serializable {

    static final String CREATE_TABLE   = "create table users"
                                                + "(userid TEXT primary key not null, "
                                                + "username TEXT"+", "
                                                +"isUpdate INTEGER"+");";
    static final String DROP_TABLE  = "drop table if exists users";

    public UsersTable( Context context )
    {
        super( context,FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME );

        TABLE   = "users";
        COLUMNS = new String[]{ "userid", "username", "isUpdate"};
        PKEY    = "userid";
    }

    @Override
    public long insert( BaseModel basemodel )
    {
        Users users    = ( Users )basemodel;
        ContentValues values = new ContentValues();
        values.put( "userid", users.getUserid() );
        values.put( "username", users.getUsername() );
        values.put( "isUpdate", 0 );

        open();
        long id = db.insert( TABLE, null, values );
        close();
        // Returns the new row ID, or -1 when db.insert fails, for example on a userid already
        // present.
        return id;
    }

    @Override
    BaseModel hydrateNewObject( Cursor c )
    {
        Users user = new Users();
        user.setUserid(c.getString( c.getColumnIndex( "userid" ) ) );
        user.setUsername( c.getString( c.getColumnIndex( "username" ) ) );
        // Any flag above zero counts as synced here.
        user.setIsSync( c.getInt( c.getColumnIndex( "isUpdate" ) ) > 0 );
        return user;
    }

    public void updateUserSyncFlag(String[] userIDs, int isSynced)
    {
        // Opens and closes once per ID; an empty array changes nothing, and an ID with no row
        // updates nothing and raises no error.
        for(int i=0; i< userIDs.length; i++){
            open();
            String[]    whereVal = { userIDs[i] };
            ContentValues values = new ContentValues();
            values.put("isUpdate", isSynced);
            db.update(TABLE, values, PKEY + "=?", whereVal);
            close();
        }
    }
    public  List<Users> getUsersForSync()
    {
        List<Users> users = new ArrayList<Users>();
        open();
        // The text '1' is converted to a number to compare with the INTEGER column, so only a flag
        // of exactly 1 matches; a row with flag 2 is skipped here, though hydrateNewObject would
        // read it as synced.
        Cursor cursor = db.rawQuery( "select * from users where isUpdate=='1'", null );
        if( cursor.moveToFirst() )
        {
            do
            {
                users.add( new Users(
                                            cursor.getString( cursor.getColumnIndex( "userid" ) ),
                                            cursor.getString( cursor.getColumnIndex( "username" ) ) ) );
            }
            while( cursor.moveToNext() );
        }
        cursor.close();
        close();
        return users;
    }
    public List<Users> getAllUsers()
    {
        List<Users>   users = new ArrayList<Users>();
        open();
        Cursor cursor = queryDB();
        if( cursor.moveToFirst() )
        {
            do
            {
                // Reads by position, relying on COLUMNS order: index 0 is userid and index 1 is
                // username.
                users.add( new Users( cursor.getString( 0 ), cursor.getString( 1 ) ) );
            } while( cursor.moveToNext() );
        }
        cursor.close();
        close();
        return users;
    }

    public Users getUserByID( String userID )
    {
        // If no row matches, this default Users is returned, not null; userid is the primary key,
        // so the loop sees at most one row.
        Users users = new Users();
        open();
        Cursor   cursor = db.rawQuery( "select * from users where userid==?", new String[] { userID } );
        if( cursor.moveToFirst() )
        {
            do
            {
                users = ( Users ) hydrateNewObject( cursor );
            } while( cursor.moveToNext() );
        }
        cursor.close();
        close();
        return users;
    }

    @Override
    public String getTableName() {
        return super.TABLE;
    }
}
