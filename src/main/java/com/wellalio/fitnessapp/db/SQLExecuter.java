/*
 * Callback that runs SQL on an already open database and returns any result.
 */
package com.wellalio.fitnessapp.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class SQLExecuter
{
	abstract Object runSQL(SQLiteDatabase db);
}
