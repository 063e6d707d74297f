/*
 * Wraps one SQLiteDatabase in a final field so it can be passed around as a single object.
 */
package com.dormevo.finance.library.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds an SQLiteDatabase.
 * 
 */
public class DatabaseHolder {

	public final SQLiteDatabase database;
	
	
	public DatabaseHolder(SQLiteDatabase database) {
		this.database = database;
	}
	
}
