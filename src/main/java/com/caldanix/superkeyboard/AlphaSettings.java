/*
 * Builds one padded vertical row: a label over a seek bar for one of four alpha settings, chosen
 * by which. The bar starts at the stored value. AlphaSeekBarListener passes moves to updateAlpha,
 * which stores the new value and reapplies every alpha to the screen's preview.
 */
package com.caldanix.superkeyboard;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * One transparency bar (which: 0 keys, 1 background, 2 text, 3 outline). Moving it stores the
 * alpha, which the preview shows at once and the running keyboard on its next update.
 */
final class AlphaSettings extends LinearLayout {
	private final TransparencyPreference screen;
	private final int which;

	AlphaSettings(TransparencyPreference screen, String title, int which) {
		super(screen);
		this.screen = screen;
		this.which = which;
		setOrientation(VERTICAL);
		// Converts 16 dp to pixels for the left and right padding; at density 2.0,
		// Math.round(32.0) gives 32 px.
		int padding = Math.round(16 * screen.getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
		TextView label = new TextView(screen);
		label.setText(title);
		addView(label);
		SeekBar bar = new SeekBar(screen);
		bar.setMax(255);
		// This uses the same mapping as updateAlpha: 0 keys, 1 background, 2 text, and any other
		// value the outline.
		bar.setProgress(which == 0 ? PreferenceHelper.getAlpha(screen) : which == 1 ? PreferenceHelper.getBackgroundAlpha(screen)
				: which == 2 ? PreferenceHelper.getTextAlpha(screen) : PreferenceHelper.getOutlineAlpha(screen));
		bar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
		addView(bar);
	}

	void updateAlpha(int alpha) {
		switch (which) {
		case 0: PreferenceHelper.setAlpha(screen, alpha); break;
		case 1: PreferenceHelper.setBackgroundAlpha(screen, alpha); break;
		case 2: PreferenceHelper.setTextAlpha(screen, alpha); break;
		default: PreferenceHelper.setOutlineAlpha(screen, alpha); break;
		}
		// The alphas are reapplied after storing, so the preview shows the value just saved.
		PreferenceHelper.applyKeyboardAlpha(screen, screen.preview);
	}
}
