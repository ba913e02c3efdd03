/*
 * Writes a batch of word frequencies for one locale into the words table of WordDatabase, off the
 * main thread. For each map entry it first deletes the existing row for that word and locale. It
 * then inserts a fresh row only when the frequency is non-null, so a null value removes the word.
 * Example: {"hello": 5, "teh": null} leaves hello at 5 and no row for teh.
 */
package com.caldanix.superkeyboard;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class WordSaveTask extends AsyncTask {
    private final WordDatabase database;
    /**
     * Iterated on the background thread, so the caller must not change this map while the task
     * runs.
     */
    private final HashMap wordFrequencies;
    private final String locale;

    @Override
    protected final Object doInBackground(Object... params) {
    	SQLiteDatabase sqlitedatabase = database.getWritableDatabase();
        for (Iterator iterator = wordFrequencies.entrySet().iterator(); iterator.hasNext();) {
          Map.Entry entry = (Map.Entry)iterator.next();
          Integer frequency = (Integer)entry.getValue();
          sqlitedatabase.delete("words", "word=? AND locale=?", new String[] { (String)entry.getKey(), locale });
          if (frequency != null) {
            sqlitedatabase.insert("words", null, 
              buildValues((String)entry.getKey(), frequency, locale));
          }
        }
        return null;
    }

    public WordSaveTask(WordDatabase database, HashMap wordFrequencies, String locale) {
        this.wordFrequencies = wordFrequencies;
        this.locale = locale;
        this.database = database;
    }

    /**
     * Performs the same delete-then-insert pass as doInBackground.
     */
    private Void writeWords() {
        SQLiteDatabase sqlitedatabase = database.getWritableDatabase();
        for (Iterator iterator = wordFrequencies.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Integer frequency = (Integer)entry.getValue();
            sqlitedatabase.delete("words", "word=? AND locale=?", new String[] {(String)entry.getKey(), locale});
            if (frequency != null) {
                sqlitedatabase.insert("words", null, buildValues((String) entry.getKey(), frequency, locale));
            }
        }
        return null;
    }

    private static ContentValues buildValues(String word, int frequency, String locale) {
        ContentValues contentvalues = new ContentValues(4);
        contentvalues.put("word", word);
        // In this table the frequency column is named freq.
        contentvalues.put("freq", Integer.valueOf(frequency));
        contentvalues.put("locale", locale);
        return contentvalues;
    }
}
