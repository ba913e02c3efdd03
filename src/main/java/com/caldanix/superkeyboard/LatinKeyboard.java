package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

/**
 * A keyboard from the layout XML with this project's own shift key (-104), caps lock, toggle key,
 * enter label per editor action, the language on the space bar, and the key height and padding
 * settings.
 */
final class LatinKeyboard extends Keyboard {
	int hintColor;
	int labelColor;
	KeyboardTheme theme;

	private Key shiftKey;
	private Key toggleKey;
	private Key enterKey;
	private Key spaceKey;
	private CharSequence enterLabel;
	private boolean shiftLocked;
	private boolean shiftLockEnabled;
	private boolean startLocked;
	private boolean compact;
	private String languageName;
	private int gestureState;
	private int height;

	LatinKeyboard(Context context, int xmlLayoutResId, int modeId) {
		super(context, xmlLayoutResId, modeId);
		float scale = PreferenceHelper.getKeyboardHeightScale(context);
		// the key padding height: the blank part of a row, above and below the key's face
		float padding = PreferenceHelper.getPopupHeightRatio(context) / 4;
		for (Key key : getKeys()) {
			switch (key.codes[0]) {
			case LatinKeyboardView.KEY_CODE_SHIFT: shiftKey = key; break;
			case LatinKeyboardView.KEY_CODE_TOGGLE: toggleKey = key; break;
			case 10: enterKey = key; break;
			case 32: spaceKey = key; break;
			}
			int row = Math.round(key.height * scale);
			int blank = Math.round(row * padding);
			key.y = Math.round(key.y * scale) + blank / 2;
			key.height = row - blank;
		}
		height = Math.round(super.getHeight() * scale);
		if (enterKey != null) enterLabel = enterKey.label;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/** Caps lock shows shifted labels too. */
	@Override
	public boolean isShifted() {
		return shiftLocked || super.isShifted();
	}

	void initShiftState(boolean shiftedAtBuild, boolean imeShifted) {
		startLocked = shiftedAtBuild;
		setShifted(imeShifted);
	}

	/** The language names on the space bar, unless in a password field. */
	void configure(LanguageSwitcher languages, boolean password, boolean compactLayout) {
		if (languages != null && languages.getLocaleCount() > 1) {
			languageName = LanguageSwitcher.capitalize(languages.getCurrentLocale().getDisplayLanguage());
		}
		updatePasswordMode(password, compactLayout);
	}

	void enableShiftLock() {
		shiftLockEnabled = true;
	}

	boolean shouldLockShift() {
		return shiftLockEnabled && startLocked;
	}

	void setShiftLocked(boolean locked) {
		shiftLocked = locked;
		if (shiftKey != null) shiftKey.on = locked;
	}

	Key getToggleKey() {
		return toggleKey;
	}

	void setCompactLayout(boolean compactLayout) {
		compact = compactLayout;
	}

	boolean isAlphaKeyboard() {
		return shiftKey != null;
	}

	/** Labels the enter key with the editor's action (imeOptions), or its own label. */
	void updateForMode(Resources res, int keyboardMode, int flags) {
		if (enterKey == null) return;
		CharSequence label = enterLabel;
		if ((flags & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
			switch (flags & EditorInfo.IME_MASK_ACTION) {
			case EditorInfo.IME_ACTION_GO: label = "Go"; break;
			case EditorInfo.IME_ACTION_SEARCH: label = "Search"; break;
			case EditorInfo.IME_ACTION_SEND: label = "Send"; break;
			case EditorInfo.IME_ACTION_NEXT: label = "Next"; break;
			case EditorInfo.IME_ACTION_DONE: label = "Done"; break;
			}
		}
		enterKey.label = label;
	}

	void updatePasswordMode(boolean password, boolean compactLayout) {
		compact = compactLayout;
		if (spaceKey != null && spaceKey.icon == null) spaceKey.label = password ? null : languageName;
	}

	LatinKeyboard setPasswordMode(boolean password) {
		updatePasswordMode(password, compact);
		return this;
	}

	void setTheme(KeyboardTheme keyboardTheme) {
		theme = keyboardTheme;
	}

	/** 0 none, 1 a gesture asks for shift, 2 or more for shift lock. */
	int getGestureState() {
		return gestureState;
	}

	void setGestureState(int state) {
		gestureState = state;
	}

	void resetGestureState() {
		gestureState = 0;
	}
}
