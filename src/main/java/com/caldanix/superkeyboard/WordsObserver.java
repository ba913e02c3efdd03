/*
 * Marks the owning dictionary for reload whenever its provider reports a change; the reload itself
 * happens later, in UserWordDictionary.addWord.
 */
package com.caldanix.superkeyboard;

import android.database.ContentObserver;
import android.os.Handler;

final class WordsObserver extends ContentObserver {
	final UserWordDictionary owner;

    WordsObserver(UserWordDictionary owner, Handler handler) {
    	super(null);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        owner.setReloadRequired(true);
    }
}
