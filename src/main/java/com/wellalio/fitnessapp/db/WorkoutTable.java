/*
 * Stores each user's workout entries, one row per user, day, exercise category and exercise, with
 * those four columns unique together, and reads them back as Workout lists. hydrateNewObject fills
 * only the fields whose columns the cursor holds, so the plain selects and the joined selects that
 * add category text, exercise name and video all share it. assignWorkout_U2U reads one user's rows
 * once and inserts them again for other users, and getUserWorkoutsForUpload groups rows by user
 * and day. The usersworkout, dayWorkout and workouts fields are reassigned by the read methods
 * that use them, so they hold the latest result.
 */
package com.wellalio.fitnessapp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellalio.fitnessapp.model.BaseModel;
import com.wellalio.fitnessapp.model.Users;
import com.wellalio.fitnessapp.model.Workout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class WorkoutTable extends TableHelper implements Serializable{
	/* SQLite CMD */
	static final  String   CREATE_TABLE = "create table workout"
												  + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
												  + "userID TEXT, "
												  + "workoutday TEXT, "
												  + "exercise_cat_id TEXT, "
												  + "exerciseID TEXT, "
												  + "reps INTEGER, "
												  + "sets INTEGER, "
												  + "unique "
												  + "(userID,"
												  + "workoutday,"
												  + "exercise_cat_id,"
												  + "exerciseID)"
												  + ");";

	static final String DROP_TABLE   = "drop table if exists workout";
	/**
	 * The map returned by getUserWorkoutsForUpload is this field itself, so a later call replaces
	 * the field but does not change a map a caller already holds.
	 */
	private HashMap<String, HashMap<Integer, ArrayList<Workout>>> usersworkout    = null;
	private HashMap<Integer, ArrayList<Workout>>                  dayWorkout      = null;
	private ArrayList<Workout>                                    workouts        = null;

	/* Table */
	public WorkoutTable( Context context )
	{
		super( context,FitnessAppDatabaseHelper.FITNESS_TRAINER_DATABASE_NAME);

		TABLE   = "workout";
		COLUMNS = new String[]{
									  "_id", "userID", "workoutday", "exercise_cat_id",
									  "exerciseID", "reps", "sets"
		};

		PKEY = "_id";
	}
	@Override
	public long insert( BaseModel basemodel )
	{
		Workout         workout       = ( Workout ) basemodel;
		ContentValues values = new ContentValues();
		values.put( "userID", workout.getUserId() );
		// The day goes into a TEXT column, so day 3 is stored as '3'; reads use getInt, and
		// deleteWorkout and the queries match it as a string.
		values.put( "workoutday", workout.getWorkoutdayId() );
		values.put( "exercise_cat_id", workout.getExerciseCategoryID() );
		values.put( "exerciseID", workout.getExerciseId() );

		values.put( "reps", workout.getResp() );
		values.put( "sets", workout.getSets() );

		open();
		// Returns the new row ID, or -1 when the four unique columns repeat an existing row.
		long id = db.insert( TABLE, null, values );
		close();
		return id;
	}

	@Override
	BaseModel hydrateNewObject( Cursor c )
	{
		Workout workout = new Workout();
		// getColumnIndex gives -1 for a column the query did not select, so that field is left
		// unset; the select in assignWorkout_U2U, for one, has no userID.
		if( -1 != c.getColumnIndex( "userID" ) )
		{
			workout.setUserId( c.getString( c.getColumnIndex( "userID" ) ) );
		}
		if( -1 != c.getColumnIndex( "workoutday" ) )
		{
			workout.setWorkoutdayId( c.getInt( c.getColumnIndex( "workoutday" ) ) );
		}
		if( -1 != c.getColumnIndex( "exercise_cat_id" ) )
		{
			workout.setExerciseCategoryID( c.getString( c.getColumnIndex( "exercise_cat_id" ) ) );
		}
		if( -1 != c.getColumnIndex( "exercise_cat_text" ) )
		{
			workout.setExerciseCategory( c.getString( c.getColumnIndex( "exercise_cat_text" ) ) );
		}
		if( -1 != c.getColumnIndex( "exerciseID" ) )
		{
			workout.setExerciseId( c.getString( c.getColumnIndex( "exerciseID" ) ) );
		}
		if( -1 != c.getColumnIndex( "exerciseName" ) )
		{
			workout.setExerciseName( c.getString( c.getColumnIndex( "exerciseName" ) ) );
		}
		if( -1 != c.getColumnIndex( "reps" ) )
		{
			workout.setResp( c.getInt( c.getColumnIndex( "reps" ) ) );
		}
		if( -1 != c.getColumnIndex( "sets" ) )
		{
			workout.setSets( c.getInt( c.getColumnIndex( "sets" ) ) );
		}
		if( -1 != c.getColumnIndex( "exercise_videoURI" ) )
		{
			// The single video URI is wrapped in a one-element array.
			workout.setVideolink( new String[]{ c.getString( c.getColumnIndex( "exercise_videoURI" ) ) } );
		}

		return workout;
	}

	public boolean deleteWorkout(Workout workout)
	{
		// Matches all four unique columns, so at most one row goes; true means it did.
		String whereclause = "userID=? AND workoutday=? AND exercise_cat_id=? AND exerciseID=?";
		String[] whereArgs = { workout.getUserId(), String.valueOf( workout.getWorkoutdayId() ),
									 workout.getExerciseCategoryID(), workout.getExerciseId() };
		open();
		boolean b = db.delete( TABLE, whereclause, whereArgs ) > 0;
		close();
		return b;
	}
	/**
	 * Copies the source user's workouts to every target. A target mapped to true loses its own
	 * workouts first. A false target keeps its rows, and copied rows that repeat the unique key
	 * fail to insert.
	 */
	public void assignWorkout_U2U( String source_UserID,HashMap<String,Boolean> traget_UserID )
	{

		List<Workout> workoutList = new ArrayList<Workout>();
		open();
		String selectQuery = "SELECT workoutday,exercise_cat_id,exerciseID,"
									 + "reps,sets FROM " + TABLE
									 + " WHERE userID =?;";
		Cursor c = db.rawQuery( selectQuery, new String[]{ source_UserID } );
		try
		{
			if( c.moveToFirst() )
			{
				do
				{
					Workout workout = ( Workout ) hydrateNewObject( c );
					workoutList.add( workout );
				}
				while( c.moveToNext() );
				c.close();
			}
		}
		finally
		{
			c.close();
		}
		close();
		// Example: a false target already holding day 1, category A, exercise X gets every copied
		// row except that one, whose insert returns -1 and is ignored.
		for( Iterator<String> userIDsIterator = traget_UserID.keySet().iterator(); userIDsIterator.hasNext(); )
		{
			String  key   = userIDsIterator.next();
			// A null value here throws NullPointerException on unboxing.
			Boolean value = traget_UserID.get( key );
			if(value)
			{
				// Replace the target's existing workouts, if it has any
				open();
				db.delete( TABLE, "userID=?", new String[]{ key } );
				close();
				// The same Workout objects are reused for every target, so after the loop they
				// carry the last target's ID.
				copyworkout(key,workoutList);
			}else{
				copyworkout(key,workoutList);
			}
		}
		close();
	}

	private void copyworkout(String key, List<Workout> workoutList)
	{
		for(int i=0; i<workoutList.size(); i++)
		{
			Workout workout = workoutList.get( i );
			workout.setUserId( key );
			// Each insert opens and closes its own connection, and the returned row ID is ignored.
			insert( workout );
		}
	}

	public ArrayList<Users> hasWorkoutScheduledUsers()
	{
		// A separate UsersTable, with its own helper, looks up each distinct userID; an ID with no
		// users row adds an empty Users object.
		UsersTable usersTable = new UsersTable(context);
		ArrayList<Users>      users   = new ArrayList<Users>();
		open();
		Cursor c = db.rawQuery( "select distinct userID from workout;", null );
		try
		{
			if( c.moveToFirst() )
			{
				do
				{
				    Users user = usersTable.getUserByID(c.getString( c.getColumnIndex( "userID" ) ) );
					users.add(user);
				}
				while( c.moveToNext() );
				c.close();
			}
		}
		finally
		{
			c.close();
		}
		close();
		return users;
	}
	public HashMap<String, HashMap<Integer, ArrayList<Workout>>> getUserWorkoutsForUpload(String[] userIDs)
	{
		usersworkout = new HashMap <String, HashMap <Integer, ArrayList <Workout>>>();

		// An empty array yields an empty map.
		for(int i=0; i < userIDs.length; i++){
			dayWorkout = new HashMap<Integer, ArrayList <Workout>>();
			String   selectQuery = "SELECT workout.[userID],workout.[workoutday]"
										   + ",workout.[exercise_cat_id]"
										   + ",workout.[exerciseID]"
										   + ",workout.[reps]"
										   + ",workout.[sets]"
										   + " FROM workout WHERE "
										   + "userID=? AND workoutday=?";
			// One query per day, seven per user, all on one open connection.
			open();
			// Days are numbered 0 to 6
			for(int dayID=0; dayID <= 6; dayID++)
			{
				workouts = new ArrayList<Workout>();
				Cursor c = db.rawQuery( selectQuery, new String[]{ userIDs[i], String.valueOf( dayID ) } );
				// Only days with rows get an entry: a user with workouts on days 1 and 4 maps to
				// keys 1 and 4 alone, not to empty lists for the other days.
				try{if (c.moveToFirst()){do{Workout workout = (Workout) hydrateNewObject(c);workouts.add(workout);}while (c.moveToNext());dayWorkout.put(dayID,workouts);c.close();}}
				finally
				{
					c.close();
				}
			}
			// Each user gets an entry even when no day has rows, and then the entry is an empty
			// map.
			usersworkout.put( userIDs[i], dayWorkout );
			close();
		}
		return usersworkout;
	}
	public ArrayList<Workout> getWorkouts( String USERID, String day, String CATEGORYID )
	{
		workouts = new ArrayList<Workout>();
		// Correlated subqueries add category text, exercise name and video URI; when those tables
		// hold no matching row the value is null, and hydrateNewObject stores null.
		String          selectQuery = "select workout.[userID]," +
											  "workout.[workoutday]," +
											  "workout.[exercise_cat_id]," +
											  "(select exercisecategory.[exercise_cat_text] from exercisecategory where exercisecategory.[exercise_cat_id]=workout.[exercise_cat_id]) as exercise_cat_text," +
											  "workout.[exerciseID]," +
											  "(select exercise.[exerciseName] from exercise where exercise.[exerciseID]=workout.[exerciseID]) as exerciseName," +
											  "(select exercise.[exercise_videoURI] from exercise where exercise.[exerciseID]=workout.[exerciseID]) as exercise_videoURI," +
											  "workout.[reps]," +
											  "workout.[sets] from workout " +
											  "where userID=? and workoutday=? and exercise_cat_id=?";
		open();
		// day is bound as a string and compared with the TEXT column, so it must be passed as '3',
		// not '03'.
		Cursor       c           = db.rawQuery( selectQuery, new String[]{ USERID, day, CATEGORYID } );
		try
		{
			if( c.moveToFirst() )
			{
				do
				{
					Workout workout = ( Workout ) hydrateNewObject( c );
					workouts.add( workout );
				}
				while( c.moveToNext() );
			}
		}
		finally
		{
			c.close();
		}
		close();
		return workouts;
	}

	public ArrayList<Workout> getAllWorkouts( String USERID, String day )
	{
		workouts = new ArrayList<Workout>();
		// Same query as getWorkouts without the category filter, so every category for that day is
		// returned.
		String          selectQuery = "select workout.[userID]," +
											  "workout.[workoutday]," +
											  "workout.[exercise_cat_id]," +
											  "(select exercisecategory.[exercise_cat_text] from exercisecategory where exercisecategory.[exercise_cat_id]=workout.[exercise_cat_id]) as exercise_cat_text," +
											  "workout.[exerciseID]," +
											  "(select exercise.[exerciseName] from exercise where exercise.[exerciseID]=workout.[exerciseID]) as exerciseName," +
											  "(select exercise.[exercise_videoURI] from exercise where exercise.[exerciseID]=workout.[exerciseID]) as exercise_videoURI," +
											  "workout.[reps]," +
											  "workout.[sets] from workout " +
											  "where userID=? and workoutday=?";
		open();
		Cursor       c           = db.rawQuery( selectQuery, new String[]{ USERID, day } );
		try
		{
			if( c.moveToFirst() )
			{
				do
				{
					Workout workout = ( Workout ) hydrateNewObject( c );
					workouts.add( workout );
				}
				while( c.moveToNext() );
			}
		}
		finally
		{
			c.close();
		}
		close();
		return workouts;
	}

	@Override
	public String getTableName() {
		return super.TABLE;
	}

}
