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
		int padding = Math.round(16 * screen.getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
		TextView label = new TextView(screen);
		label.setText(title);
		addView(label);
		SeekBar bar = new SeekBar(screen);
		bar.setMax(255);
		bar.setProgress(which == 0 ? Settings2.getAlpha(screen) : which == 1 ? Settings2.getBackgroundAlpha(screen)
				: which == 2 ? Settings2.getTextAlpha(screen) : Settings2.getOutlineAlpha(screen));
		bar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
		addView(bar);
	}

	void updateAlpha(int alpha) {
		switch (which) {
		case 0: Settings2.setAlpha(screen, alpha); break;
		case 1: Settings2.setBackgroundAlpha(screen, alpha); break;
		case 2: Settings2.setTextAlpha(screen, alpha); break;
		default: Settings2.setOutlineAlpha(screen, alpha); break;
		}
		Settings2.applyKeyboardAlpha(screen, screen.preview);
	}
}
