/*
 * Creates and upgrades the SQLite file behind Database. onCreate builds the setting, settings,
 * title and content tables and seeds them, while onUpgrade to version 2 adds the settings table
 * and its rows.
 */
package com.zaldalio.draw;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper
{

	public DatabaseHelper(Context context) {
		// Version 2 of data.db; opening a file with a lower version runs onUpgrade.
		super(context, "data.db", null, 2);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE setting ( _id INTEGER PRIMARY KEY AUTOINCREMENT, init INTEGER, sound INTEGER, lang INTEGER); ");
		// The single setting row starts with init 0, sound 10 and lang 0.
		db.execSQL("INSERT INTO setting VALUES (null, '0', '10', '0');");

		db.execSQL("CREATE TABLE settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, idx INTEGER); ");
		// Fifty idx rows, all 0; Database reads and writes only _id 1.
		for (int i=0; i < 50; i++) {
			db.execSQL("INSERT INTO settings VALUES (null, '0');");
		}

		// menu contents
		db.execSQL("CREATE TABLE title ( _id INTEGER PRIMARY KEY AUTOINCREMENT,  name TEXT); ");
		db.execSQL("CREATE TABLE content ( _id INTEGER PRIMARY KEY AUTOINCREMENT,  seq INTEGER,idx INTEGER, name TEXT); ");

		seedDefaults(db);
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("oldver: ", oldVersion + "");
		Log.d("newver: ", newVersion + "");
		// Only newVersion is checked, so this branch runs on any upgrade that ends at version 2.
		if(newVersion == 2){
			Log.d("version2: ", "upgrade");
			db.execSQL("CREATE TABLE settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, idx INTEGER); ");
			for (int i=0; i < 50; i++) {
				db.execSQL("INSERT INTO settings VALUES (null, '0');");
			}
		}
	}

	private void seedDefaults(SQLiteDatabase db) {
		insertDefaults(db);
	}
	
	/**
	 * Seeds five titles, each followed by its content rows. In a fresh table the title _ids come
	 * out 1..5, so seq i+1 matches each title's _id. A language of 1 picks the localized item
	 * names.
	 */
	public void insertDefaults(SQLiteDatabase db) {
	    for (int i=0; i < 5; i++) {
	    	// Names follow Config.language as it stands when the tables are created.
	    	db.execSQL("INSERT INTO title VALUES (null, '" 
	    			+ MenuData.categoryNames[Config.language][i] + "');");
	    	
	    	int length = Config.language == 1 
	    			? MenuData.localizedItemNames[i].length : MenuData.itemNames[i].length; 
	    	for (int j=0; j < length; j++) {
		    	String value = Config.language == 1 
		    			? MenuData.localizedItemNames[i][j] : MenuData.itemNames[i][j];		    	
		    	db.execSQL("INSERT INTO content VALUES (null, '" + (i+1) + "', '" 
		    			+ j + "', '" + value + "');");		    	
		    }
	    	
	    }    
	}
}
