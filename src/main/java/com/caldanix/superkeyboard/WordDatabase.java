package com.caldanix.superkeyboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The learned words: table "words" (word, freq, locale), written by WordSaveTask.
 */
final class WordDatabase extends SQLiteOpenHelper {

	WordDatabase(Context context) {
		super(context, "words.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY, word TEXT, freq INTEGER, locale TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// only version 1 exists
	}
}
