package com.caldanix.superkeyboard;

import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;

/**
 * Counts the words picked from the suggestion strip and saves each count (WordSaveTask) for the
 * language of the suggestions. Runs on the UI thread.
 */
final class WordLearner {
	/** The language the suggestions are in, set by Suggest. */
	static String locale = Locale.getDefault().getLanguage();

	private WordLearner() {
	}

	/** typed: the word as typed (may be null); picked: the word taken in its place, counted once more. */
	static void recordCorrection(CharSequence typed, CharSequence picked) {
		Context context = MyApp.getAppContext();
		if (picked == null || picked.length() == 0 || context == null) return;
		WordDatabase database = new WordDatabase(context);
		String word = picked.toString();
		Cursor c = database.getReadableDatabase().query("words", new String[] { "freq" },
				"word=? AND locale=?", new String[] { word, locale }, null, null, null);
		HashMap<String, Integer> one = new HashMap<String, Integer>(1);
		one.put(word, c.moveToFirst() ? c.getInt(0) + 1 : 1);
		c.close();
		new WordSaveTask(database, one, locale).execute();
	}
}
