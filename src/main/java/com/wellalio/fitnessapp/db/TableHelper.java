/*
 * Base for the table classes. Each instance owns a database helper and one connection, and
 * subclasses must set TABLE, COLUMNS and PKEY in their constructors before querying. open and
 * close are guarded by isOpen, so repeating either does nothing extra.
 */
package com.wellalio.fitnessapp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.wellalio.fitnessapp.model.BaseModel;

public abstract class TableHelper	
{

	FitnessAppDatabaseHelper      dbHelper;
	Context                           context;
	SQLiteDatabase                    db;
	boolean                           isOpen = false;
	String                            PKEY;
	String                            TABLE;
	abstract  BaseModel             hydrateNewObject( Cursor c );
	String[]   COLUMNS;
	public abstract long insert(BaseModel model);
	public abstract String getTableName();

	public TableHelper( Context context,String DATABASE_NAME )
	{
		this.context = context;
		dbHelper = new FitnessAppDatabaseHelper( context,DATABASE_NAME );

	}

	public TableHelper open()
	{
		if( !isOpen )
		{
			db = dbHelper.getWritableDatabase();
			// Runs on each real open: synchronous OFF and journal_mode OFF let SQLite skip syncing
			// writes to disk and keep no rollback journal.
			db.execSQL( "PRAGMA synchronous = OFF" );
			// This pragma answers with a row, so it runs as a query.
			DatabaseUtils.stringForQuery( db, "PRAGMA journal_mode = OFF", null );
			isOpen = true;
		}
		return this;
	}


	public void close()
	{
		if( db != null && isOpen )
		{
			try
			{
				db.close();
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}
		// Reset even when db is null or close threw, so the next open() fetches the database
		// again.
		isOpen = false;
	}


	public Cursor queryDB()
	{
		// queryDB, deleteQuery and the transaction methods use db as it stands, so open() must
		// come first.
		return db.query( TABLE, COLUMNS, null, null, null, null, null );
	}
	public boolean deleteQuery(String whereclause)
	{
		return db.delete(TABLE,whereclause,null)>0;
	}
	public void deleteAll()
	{
		executeSQL( new SQLExecuter()
		{

			@Override
			public Object runSQL( SQLiteDatabase db )
			{
				db.execSQL( "DELETE from " + getTableName() + ";" );
				return null;
			}
		} );
	}

	private Object executeSQL( SQLExecuter executor )
	{
		open();
		Object returnVal = executor.runSQL( db );
		close();
		return returnVal;
	}
	public synchronized void beginTransaction()
	{
		db.execSQL( "BEGIN TRANSACTION" );
	}

	public synchronized void endTransaction()
	{
		db.execSQL( "END TRANSACTION" );
	}


}
