/*
 * Keeps an in-memory word list for one locale, filled from a user dictionary content provider and
 * written back to it when words are added. The constructor chooses the provider: the system user
 * dictionary when a separate dictionary provider package is absent, and the app's own WORDS_URI
 * otherwise. It registers a WordsObserver, so a provider change only sets the reload-required
 * flag, and addWord reloads before writing if that flag is set. isValidWord, getWords, addWord,
 * loadWords and close are synchronized on this instance.
 */
package com.caldanix.superkeyboard;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

public final class UserWordDictionary extends BaseDictionary {
    public static final String AUTHORITY = "caldanix_user_dictionary";
    public static final Uri WORDS_URI;
    private static final int COLUMN_FREQUENCY = 2;
    private static final String COMMON_WORDS[];
    private static final int COLUMN_WORD = 1;
    
	private Context context;
    private ContentObserver contentObserver;
    private String locale;
    /**
     * Column order matters: COLUMN_WORD 1 and COLUMN_FREQUENCY 2 index into this array.
     */
    private static final String PROJECTION[] = {
        "_id", "word", "frequency"
    };
    private boolean useSystemDictionary;
    private float weight;

    public UserWordDictionary(Context context, String locale) {
    	super(context, 2);
        useSystemDictionary = true;
        weight = 1.0F;
        this.locale = locale;
        // Overwrites the earlier true; the provider chosen here is used for every later query and
        // insert.
        useSystemDictionary = !Compat.isPackageInstalled("com.caldanix.providers.userdictionary", context.getPackageManager());
        this.context = context;
        ContentResolver contentresolver = context.getContentResolver();
        contentObserver = new WordsObserver(this, null);
        // Registered with notifyForDescendants set to true, so changes to individual word URIs
        // under the chosen base also reach the observer.
        contentresolver.registerContentObserver(useSystemDictionary ? android.provider.UserDictionary.Words.CONTENT_URI : WORDS_URI, true, contentObserver);
        loadWords();
    }

    @Override
    public final synchronized boolean isValidWord(CharSequence word) {
        return super.isValidWord(word);
    }

    @Override
    public final synchronized void getWords(ComposingBuffer codes, Dictionary.WordCallback callback, int offset[]) {
        super.getWords(codes, callback, offset);
    }

    private void addWordsFromCursor(Cursor cursor) {
        // Clearing first makes a reload replace the list rather than append duplicates.
        clearWords();
        if (cursor.moveToFirst()) {
            do {
                if (cursor.isAfterLast()) {
                    break;
                }
                String word = cursor.getString(COLUMN_WORD);
                int frequency = cursor.getInt(COLUMN_FREQUENCY);
                // Words of 32 characters or more are skipped, the same limit addWord applies.
                if (word.length() < 32) {
                    super.addWord(word, frequency);
                }
                cursor.moveToNext();
            } while (true);
        }
        // The cursor is closed here, so callers must not use it afterwards.
        cursor.close();
    }

    private void setWeight(float weight) {
        this.weight = weight;
    }

    @Override
    public final synchronized void close() {
        // The null check makes a second close skip the unregister.
        if (contentObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
        super.close();
    }

    @Override
    public final void reloadWords() {
        ContentResolver contentresolver = context.getContentResolver();
        // Rows with no locale apply to every locale and are loaded alongside the rows for this
        // locale.
        Cursor cursor = contentresolver.query(useSystemDictionary ? android.provider.UserDictionary.Words.CONTENT_URI : WORDS_URI, PROJECTION, "(locale IS NULL) or (locale=?)", new String[] {
            locale
        }, null);
        if (cursor != null) {
            addWordsFromCursor(cursor);
        }
    }

    @Override
    public final synchronized void loadWords() {
        ContentResolver contentresolver = context.getContentResolver();
        Cursor cursor = contentresolver.query(useSystemDictionary ? android.provider.UserDictionary.Words.CONTENT_URI : WORDS_URI, PROJECTION, "(locale IS NULL) or (locale=?)", new String[] {
            locale
        }, null);
        if (cursor != null) {
            addWordsFromCursor(cursor);
        }
    }

    @Override
    public final synchronized void addWord(String word, int frequency) {
        // Refreshes from the provider first, so the new word joins an up-to-date list.
        if (isReloadRequired()) {
            reloadWords();
        }
        if (word.length() < 32) {
            super.addWord(word, frequency);
            ContentValues contentvalues = new ContentValues(5);
            contentvalues.put("word", word);
            contentvalues.put("frequency", Integer.valueOf(frequency));
            contentvalues.put("locale", locale);
            contentvalues.put("appid", Integer.valueOf(777));
            ContentResolver contentresolver = getContext().getContentResolver();
            Uri uri = useSystemDictionary ? android.provider.UserDictionary.Words.CONTENT_URI : WORDS_URI;
            contentresolver.insert(uri, contentvalues);
            // The in-memory list already holds the new word, so the flag is cleared after the
            // insert.
            setReloadRequired(false);
        }
    }

    static {
        WORDS_URI = Uri.parse((new StringBuilder("content://")).append("caldanix_user_dictionary").append("/words").toString());
        COMMON_WORDS = (new String[] {
            "if", "this", "say", "can", "have"
        });
    }
}
