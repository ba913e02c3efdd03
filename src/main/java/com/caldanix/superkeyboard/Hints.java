package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.caldanix.superkeyboard.pro.R;

/** Shows a tip in place of the suggestion strip the first few times the keyboard starts. */
final class Hints {

	/** Puts a hint layout where the suggestion strip is. */
	interface Display {
		void show(int layoutId);
	}

	private static final int TIMES = 3;
	private final SharedPreferences prefs;
	private final Display display;

	Hints(Context context, Display display) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.display = display;
	}

	void onStartInput() {
		int shown = prefs.getInt("hint_count", 0);
		if (shown < TIMES) {
			prefs.edit().putInt("hint_count", shown + 1).apply();
			display.show(R.layout.hint);
		}
	}
}
