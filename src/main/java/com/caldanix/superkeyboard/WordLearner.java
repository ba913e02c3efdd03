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

	private static WordDatabase database;
	private static final HashMap<String, Integer> counts = new HashMap<String, Integer>();
	private static String countsLocale;

	private WordLearner() {
	}

	/** typed: the word as typed (may be null); picked: the word taken in its place. */
	static void recordCorrection(CharSequence typed, CharSequence picked) {
		Context context = MyApp.getAppContext();
		if (picked == null || picked.length() == 0 || context == null) return;
		if (database == null) database = new WordDatabase(context);
		if (!locale.equals(countsLocale)) {
			// the counts saved earlier go on from where they were
			counts.clear();
			countsLocale = locale;
			Cursor c = database.getReadableDatabase().query("words", new String[] { "word", "freq" },
					"locale=?", new String[] { locale }, null, null, null);
			while (c.moveToNext()) counts.put(c.getString(0), c.getInt(1));
			c.close();
		}
		String word = picked.toString();
		Integer n = counts.get(word);
		counts.put(word, n == null ? 1 : n + 1);
		HashMap<String, Integer> one = new HashMap<String, Integer>(1);
		one.put(word, counts.get(word));
		new WordSaveTask(database, one, locale).execute();
	}
}
