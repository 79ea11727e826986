/*
 * Static access layer over the app's SQLite tables through one shared DatabaseHelper, which must
 * be assigned before any call. Every method opens a readable or writable database, runs its
 * statements and closes the helper before it returns, so calls can follow one another without a
 * connection left open. The setting table holds one row of init, sound and lang, and row 1 of
 * settings holds idx. Titles and their items live in title and content, where content.seq points
 * at a title _id and content.idx numbers the items within it.
 */
package com.zaldalio.draw;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Database 
{
	/**
	 * Reassigned by every method to the connection it has just opened, and closed again through
	 * helper.close() before that method returns.
	 */
	public static SQLiteDatabase database;
	public static DatabaseHelper helper;
	
	public static int getSettingsIndex() {
		database = helper.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT idx FROM settings WHERE _id = '1' ", null);
		
		// Only the first row is read, so the row seeded by DatabaseHelper has to exist for getInt
		// to have something to read.
		cursor.moveToNext();
		int idx = cursor.getInt(0);

		helper.close();
		cursor.close();

		return idx;
	}

	public static void setSettingsIndex(int idx) {
		database = helper.getWritableDatabase();
		database.execSQL("UPDATE settings SET idx = '" + idx + "' WHERE _id = '1' ;");
		helper.close();
	}
	
	public static int getInitFlag() {
		database = helper.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT init FROM setting", null);
		
		cursor.moveToNext();
		int init = cursor.getInt(0);

		helper.close();
		cursor.close();

		return init;
	}

	public static void setInitFlag(int init) {
		database = helper.getWritableDatabase();
		database.execSQL("UPDATE setting SET init = '" + init + "' ;");
		helper.close();
	}
	
	public static int getLang() {
		database = helper.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT lang FROM setting", null);
		
		cursor.moveToNext();
		int lang = cursor.getInt(0);

		helper.close();
		cursor.close();

		return lang;
	}

	public static void setLang(int lang) {
		database = helper.getWritableDatabase();
		database.execSQL("UPDATE setting SET lang = '" + lang + "' ;");
		helper.close();
	}
	
	public static int getSound() {
		database = helper.getReadableDatabase();
		Cursor cursor = database.rawQuery("SELECT sound FROM setting", null);
		
		cursor.moveToNext();
		int sound = cursor.getInt(0);

		helper.close();
		cursor.close();

		return sound;
	}

	public static void setSound(int volume) {
		database = helper.getWritableDatabase();
		database.execSQL("UPDATE setting SET sound = '" + volume + "' ;");
		helper.close();
	}	

	/**
	 * The stored columns go to Config: sound to volume, lang to language, and the settings index to
	 * backgroundIndex, which indexes the background arrays.
	 */
	public static void loadSettings () {
		Config.volume = getSound();
		Config.language = Database.getLang();
		Config.backgroundIndex = Database.getSettingsIndex();
	}
	
	public static List<Item> getTitles() {
		List<Item> list = new ArrayList<Item>();
		database = helper.getReadableDatabase();

		Cursor cursor = database.rawQuery("SELECT _id, name FROM title", null);
		// index counts rows in query order, so each Item gets the title _id and a 0-based
		// position: titles with _ids 1, 3 and 4 get positions 0, 1 and 2.
		int index = 0;
		while (cursor.moveToNext()) {
			int seq = cursor.getInt(0);
			String name = cursor.getString(1);
			index ++;

			list.add(new Item(seq, index - 1, name));
		}
		helper.close();
		cursor.close();		
		
		return list;
	}
	
	
	public static void addTitle() {
		List<Item> list = getTitles();
		
		String title = (Config.language == 1) ? "제목" : "Title";
		String content = (Config.language == 1) ? "목록" : "content";
		// The new number is one past the current count, so with three titles the new name ends in
		// " 4".
		String number = " " + (list.size() + 1);
		title = title + number;

		database = helper.getWritableDatabase();
		database.execSQL("INSERT INTO title VALUES (null, '" + title + "');");
		
		content = content + " 1"; 
		// Closed here because getLastTitleId opens and closes the helper itself; it reads the new
		// row's _id back as the highest one.
		helper.close();

		int seq = getLastTitleId();
		Log.d("Seq: ", seq + "");

		database = helper.getWritableDatabase();
		// Each new title gets two items, with idx 0 and 1.
		database.execSQL("INSERT INTO content VALUES (null, '" + seq + "', '0', '" + content + "');");

		// Swaps the trailing "1" for "2", so the second item's name ends in " 2".
		content = content.substring(0, content.length()-1) + "2"; 
		
		database.execSQL("INSERT INTO content VALUES (null, '" + seq + "', '1', '" + content + "');");
		
		helper.close();
	}


	/**
	 * seq is a title _id. Each Item carries it together with the row's idx.
	 */
	public static List<Item> getContents(int seq) {
		List<Item> list = new ArrayList<Item>();
		database = helper.getReadableDatabase();
		
		Cursor cursor = database.rawQuery("SELECT idx, name FROM content WHERE seq = '" + seq + "';", null); 

		while (cursor.moveToNext()) {
			int idx = cursor.getInt(0);
			String name = cursor.getString(1);
			list.add(new Item(seq, idx, name));			
		}
		helper.close();
		cursor.close();

		return list;
	}
	
	public static void deleteContent(int seq, int idx) {
		database = helper.getWritableDatabase();
		database.execSQL("DELETE from content WHERE seq='" + seq + "' AND idx='" + idx + "';");
		helper.close();
	}

	public static void deleteTitle(int seq) {
		database = helper.getWritableDatabase();
		// Removes the title, then every item whose seq points at it.
		database.execSQL("DELETE from title WHERE _id = '" + seq + "' ;");
		database.execSQL("DELETE from content WHERE seq = '" + seq + "' ;");
		helper.close();
	}


	public static void renameTitle(int seq, String name) {
		database = helper.getWritableDatabase();
		// The name is bound as a parameter, so quotes in it are stored as typed.
		database.execSQL("UPDATE title SET name=? WHERE _id='" + seq + "' ;", new Object[]{name});
		helper.close();
	}

	public static void updateContentName(int seq, int idx, String name) {
		database = helper.getWritableDatabase();
		database.execSQL("UPDATE content SET name=? WHERE seq='" + seq + "'AND idx='" + idx + "' ;", new Object[]{name});
		helper.close();
		Log.d("here: ", seq + "-" + idx + "-" + name);
	}

	public static int getLastTitleId() {
		database = helper.getReadableDatabase();
		// Descending order puts the highest _id first, which is the newest title while
		// AUTOINCREMENT keeps ids rising.
		Cursor cursor = database.rawQuery("SELECT _id FROM title ORDER BY _id DESC", null);
		
		cursor.moveToNext();
		int result = cursor.getInt(0);

		helper.close();
		cursor.close();

		return result;
	}
		

	/**
	 * Rebuilds title 1 from the balls: its items are deleted, its name is reset to the first
	 * category name of the current language, and up to ten labels are inserted with idx 0..9 in
	 * list order, so twelve balls give rows with idx 0 to 9 and the last two are dropped.
	 */
	public static void replaceContents(List<Ball> balls) {
		int size = balls.size();
		database = helper.getWritableDatabase();
		database.execSQL("DELETE from content WHERE seq=1;");
		helper.close();

		database = helper.getWritableDatabase();
		database.execSQL("UPDATE title SET name='" 
				+ MenuData.categoryNames[Config.language][0] + "' WHERE _id=1;");
		helper.close();
		
		database = helper.getWritableDatabase();
		
		for (int i=0; i < size; i++) {
			if(i > 9) break;
			Ball ball = balls.get(i);
			database.execSQL("INSERT INTO content VALUES (null, 1, '" 
					+ i + "', ?);", new Object[]{ball.label});
		}	
		helper.close();
	}
	
	/**
	 * item.titleId is stored as seq and item.value as idx.
	 */
	public static void insertContent(Item item) {
		database = helper.getWritableDatabase();
		database.execSQL("INSERT INTO content VALUES (null, '" 
				+ item.titleId + "', '" + item.value + "', ?);", new Object[]{item.label});
		helper.close();
	}

}
