package com.caldanix.superkeyboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Build;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldanix.superkeyboard.pro.R;
import com.norsavan.inputmethod.ui.QuickContactPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The input method: takes the keys of the keyboard view, composes Korean syllables and Latin words
 * in the editor, and keeps the keyboard in step with the field, shift and the chosen layouts.
 */
public class LatinIME extends InputMethodService implements LatinKeyboardBaseView.OnKeyboardActionListener,
		SharedPreferences.OnSharedPreferenceChangeListener {

	/** The nearby codes of keys sent from the panel buttons: none. */
	static final int[] KEY_CODES = {};
	/** Spoken punctuation in voice results, with the space before it. */
	static final Pattern commaPattern = Pattern.compile(" ?\\bcomma\\b", Pattern.CASE_INSENSITIVE);
	static final Pattern periodPattern = Pattern.compile(" ?\\b(period|full stop)\\b", Pattern.CASE_INSENSITIVE);
	static final Pattern questionMarkPattern = Pattern.compile(" ?\\bquestion mark\\b", Pattern.CASE_INSENSITIVE);

	private static final int MULTITAP_TIMEOUT = 800;
	private static final int KEY_CODE_MODE_CHANGE = -2;
	private static final int KEY_CODE_TEXT_PICK = -1002;

	ImeMessageHandler handler;
	KeyboardSwitcher keyboardSwitcher;
	LanguageSwitcher localeSwitcher;
	KeyboardTheme theme;
	KeyRepeater keyRepeater;
	EmojiPanel panel;
	View firstFallbackView;
	View secondFallbackView;
	View.OnClickListener emojiClickListener;
	final LinkedList<String> recentSmileys = new LinkedList<String>();

	int keyboardMode;
	int toggleKeyCode = LatinKeyboardView.KEY_CODE_TOGGLE;
	boolean qwertyRequired;
	boolean qwertyPreferred;
	boolean qwertyLocked;
	boolean forceEnglishLocale;
	boolean symbolAutoSpace;
	boolean hardwareKeyboardActive;
	boolean panelShown;
	boolean punctuationReplacementEnabled;
	boolean notifyAfterOutput;
	boolean completeAfterChoice;
	boolean offerAllResults;
	private final VoiceResultsReceiver voiceReceiver = new VoiceResultsReceiver(this);

	private SharedPreferences prefs;
	private final HangulBuffer composing = new HangulBuffer();
	private final ComposingBuffer word = new ComposingBuffer();
	private boolean shifted;
	/** Shift was turned off by hand: auto-caps waits for the next character. */
	private boolean shiftTurnedOff;
	private boolean capsLocked;
	private boolean passwordField;
	private boolean compactFamily;

	@Override
	public void onCreate() {
		super.onCreate();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		handler = new ImeMessageHandler(this);
		localeSwitcher = new LanguageSwitcher(this);
		localeSwitcher.loadPreferences(prefs);
		theme = new KeyboardTheme(this);
		keyRepeater = new KeyRepeater(this);
		panel = new EmojiPanel(this);
		emojiClickListener = new KeyTagClickListener(this);
		keyboardSwitcher = new KeyboardSwitcher(this);
		keyboardSwitcher.setLanguageSwitcher(localeSwitcher);
		loadSettings();
		openDictionary();
		register(themeReceiver, ".THEME_CHANGE");
		register(voiceReceiver, VoiceInputActivity.ACTION_RESULTS);
		watchSettings();
	}

	private void loadSettings() {
		loadFlags();
		compactFamily = PreferenceHelper.isNotQwerty(PreferenceHelper.getDefaultView(this));
		String saved = prefs.getString("recent_smileys", "");
		recentSmileys.clear();
		for (String s : saved.split("\n")) if (s.length() > 0) recentSmileys.add(s);
		com.caldanix.superkeyboard.font.FontSettings.load(this, prefs);
	}

	/** The settings (FLAG_KEYS) that are read where they are used, with no keyboard to rebuild. */
	private void loadFlags() {
		symbolAutoSpace = prefs.getBoolean("symbol_auto_space", true);
		punctuationReplacementEnabled = prefs.getBoolean("voice_punctuation", true);
		offerAllResults = prefs.getBoolean("voice_choices", false);
		textPickEnabled = prefs.getBoolean("text_pick", true);
		autoDisable = prefs.getBoolean("text_pick_auto_off", false);
		notifyAfterOutput = completeAfterChoice = prefs.getBoolean("voice_send", false);
	}

	@Override
	public View onCreateInputView() {
		keyboardSwitcher.reloadLayout();
		return panelShown ? panel.getView() : keyboardSwitcher.getKeyboardView();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		keyboardSwitcher.reloadKeyboards(this);
		keyboardSwitcher.refreshSymbolKeyboards(true);
		hardwareKeyboardActive = newConfig.keyboard != Configuration.KEYBOARD_NOKEYS
				&& newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO
				&& !PreferenceHelper.isIgnoreHardKeyboard(this);
		super.onConfigurationChanged(newConfig);
		handler.sendEmptyMessage(0);
	}

	/** With ignore_hard_kb the keys stay on screen beside a hardware keyboard. */
	@Override
	public boolean onEvaluateInputViewShown() {
		return PreferenceHelper.isIgnoreHardKeyboard(this) || super.onEvaluateInputViewShown();
	}

	@Override
	public void onStartInputView(EditorInfo attribute, boolean restarting) {
		super.onStartInputView(attribute, restarting);
		resetComposing();
		capsLocked = shiftTurnedOff = false;
		showKeys();
		setCandidatesViewShown(true);
		if (hints != null) hints.onStartInput();
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
		commitTyped(getCurrentInputConnection());
		keyRepeater.stop();
	}

	@Override
	public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
			int candidatesStart, int candidatesEnd) {
		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
		// the cursor left the composing text: it stays as typed
		if (composing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
			InputConnection ic = getCurrentInputConnection();
			if (ic != null) ic.finishComposingText();
			resetComposing();
		}
		updateShift();
	}

	@Override
	public void onDestroy() {
		keyRepeater.stop();
		suggest.close();
		unregisterReceiver(themeReceiver);
		unregisterReceiver(voiceReceiver);
		getContentResolver().unregisterContentObserver(settingsObserver);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/** The field decides the layout: phone, URL, e-mail, IM, web entry or text; passwords get no composing. */
	void applyEditorInfo(EditorInfo ei) {
		if (ei == null || keyboardSwitcher.getKeyboardView() == null) return;
		int mode = KeyboardSwitcher.MODE_NORMAL;
		int variation = ei.inputType & InputType.TYPE_MASK_VARIATION;
		passwordField = false;
		switch (ei.inputType & InputType.TYPE_MASK_CLASS) {
		case InputType.TYPE_CLASS_NUMBER:
		case InputType.TYPE_CLASS_DATETIME:
		case InputType.TYPE_CLASS_PHONE:
			mode = KeyboardSwitcher.MODE_PHONE;
			break;
		case InputType.TYPE_CLASS_TEXT:
			if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
				passwordField = true;
			} else if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					|| variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
				mode = KeyboardSwitcher.MODE_EMAIL;
			} else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {
				mode = KeyboardSwitcher.MODE_URL;
			} else if (variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) {
				mode = KeyboardSwitcher.MODE_IM;
			} else if (variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
				mode = KeyboardSwitcher.MODE_WEB_ENTRY;
			}
			break;
		}
		qwertyRequired = passwordField;
		applyMode(mode, false, compactFamily);
		keyboardSwitcher.setPasswordMode(passwordField);
	}

	/** Shows the mode's keyboard, from the compact family (cqwerty or t9) or plain qwerty. */
	void applyMode(int mode, boolean unused, boolean compact) {
		keyboardMode = mode;
		compactFamily = compact;
		EditorInfo ei = getCurrentInputEditorInfo();
		keyboardSwitcher.applyKeyboardMode(mode, ei != null ? ei.imeOptions : 0, false, false, compact);
		updateShift();
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
		sendText(text);
	}

	@Override
	public void onSwipe(String direction) {
		if (!PreferenceHelper.isGestureEnabled(prefs)) return;
		runGesture(PreferenceHelper.LEFT.equals(direction) ? PreferenceHelper.getGestureLeft(prefs)
				: PreferenceHelper.RIGHT.equals(direction) ? PreferenceHelper.getGestureRight(prefs)
				: PreferenceHelper.UP.equals(direction) ? PreferenceHelper.getGestureUp(prefs) : PreferenceHelper.getGestureDown(prefs));
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes, int x, int y) {
		restoreCandidates();
		boolean backToLetters = keyboardSwitcher.shouldInsertAutoSpace(primaryCode);
		InputConnection ic = getCurrentInputConnection();
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			handleDelete(ic);
			break;
		case LatinKeyboardView.KEY_CODE_SHIFT:
			if (capsLocked) capsLocked = false;
			else shifted = !shifted;
			shiftTurnedOff = !shifted;
			updateShift();
			break;
		case LatinKeyboardView.KEY_CODE_SHIFT_LOCK:
		case LatinKeyboardView.KEY_CODE_SHIFT_LONG_PRESS:
			capsLocked = !capsLocked;
			shifted = false;
			updateShift();
			break;
		case KEY_CODE_MODE_CHANGE:
			commitTyped(ic);
			keyboardSwitcher.refreshKeyboard();
			updateShift();
			break;
		case LatinKeyboardView.KEY_CODE_QWERTY: case LatinKeyboardView.KEY_CODE_COMPACT_QWERTY: case LatinKeyboardView.KEY_CODE_T9: case LatinKeyboardView.KEY_CODE_NUMBER_PAD: case LatinKeyboardView.KEY_CODE_SYMBOLS: case LatinKeyboardView.KEY_CODE_SYMBOLS_SHIFT: case LatinKeyboardView.KEY_CODE_SYMBOLS_NEW: case LatinKeyboardView.KEY_CODE_CURSOR_PAD:
			commitTyped(ic);
			keyboardSwitcher.switchKeyboardByCode(primaryCode);
			break;
		case LatinKeyboardView.KEY_CODE_CURSOR_LEFT:
			sendArrow(ic, KeyEvent.KEYCODE_DPAD_LEFT);
			break;
		case LatinKeyboardView.KEY_CODE_CURSOR_RIGHT:
			sendArrow(ic, KeyEvent.KEYCODE_DPAD_RIGHT);
			break;
		case LatinKeyboardView.KEY_CODE_CURSOR_UP:
			sendArrow(ic, KeyEvent.KEYCODE_DPAD_UP);
			break;
		case LatinKeyboardView.KEY_CODE_CURSOR_DOWN:
			sendArrow(ic, KeyEvent.KEYCODE_DPAD_DOWN);
			break;
		case LatinKeyboardView.KEY_CODE_TOGGLE:
			// the toggle key: the view keeps its state, and switching layouts sends it again
			break;
		case LatinKeyboardView.KEY_CODE_EMOJI:
			panel.showSmileys(false);
			showPanel(true);
			break;
		case LatinKeyboardView.KEY_CODE_SMILEYS:
			panel.showSmileys(true);
			showPanel(true);
			break;
		case KEY_CODE_TEXT_PICK:
			showTextPicker();
			break;
		case LatinKeyboardView.KEY_CODE_LANGUAGE:
			switchLanguage();
			break;
		case LatinKeyboardView.KEY_CODE_VOICE:
			startVoiceInput();
			break;
		case LatinKeyboardView.KEY_CODE_SETTINGS:
			openSettings();
			break;
		case 10:
			handleEnter(ic);
			break;
		default:
			if (primaryCode > 0) handleCharacter(ic, primaryCode, keyCodes);
			break;
		}
		if (backToLetters) {
			keyboardSwitcher.refreshKeyboard();
			updateShift();
		}
	}

	private void handleCharacter(InputConnection ic, int code, int[] keyCodes) {
		boolean shift = shifted || capsLocked;
		char c = (char) code;
		if (shift) c = HangulComposer.canDouble(c) ? HangulComposer.shiftChar(c) : Character.toUpperCase(c);
		if (!passwordField && (Character.isLetter(c) || HangulComposer.classify(c) != CharType.NON_KOREAN)) {
			composing.appendChar(c);
			word.addEntry(c, keyCodes != null && keyCodes.length > 0 ? keyCodes.clone() : new int[] { c });
			if (ic != null) ic.setComposingText(composing, 1);
		} else {
			if (c == ' ') commitHighlighted(ic);
			commitTyped(ic);
			if (ic != null) ic.commitText(String.valueOf(c), 1);
		}
		refreshCandidates(false);
		// on a key with several letters the shift lasts until the letter is final
		if (keyCodes != null && keyCodes.length > 1 && keyboardSwitcher.isInCqwertyOrT9Mode()) {
			handler.removeMessages(3);
			handler.sendEmptyMessageDelayed(3, MULTITAP_TIMEOUT);
		} else {
			handleKeyCode(code);
		}
	}

	/** The letter typed on a key with several letters is now final. */
	void handleCharacter() {
		handleKeyCode('a');
	}

	/** After a character was typed: shift (not caps lock) ends, and auto-caps is looked at again. */
	void handleKeyCode(int code) {
		if (shifted && !capsLocked) {
			shifted = false;
		}
		shiftTurnedOff = false;
		updateShift();
	}

	private void handleDelete(InputConnection ic) {
		if (composing.length() > 0) {
			word.removeLastN(composing.deleteLast());
			if (ic != null) {
				if (composing.length() > 0) ic.setComposingText(composing, 1);
				else ic.commitText("", 1);
			}
		} else if (ic != null) {
			ic.deleteSurroundingText(1, 0);
		}
		refreshCandidates(false);
		updateShift();
	}

	private void handleEnter(InputConnection ic) {
		commitTyped(ic);
		EditorInfo ei = getCurrentInputEditorInfo();
		int action = ei == null ? EditorInfo.IME_ACTION_NONE : ei.imeOptions & EditorInfo.IME_MASK_ACTION;
		if (ic == null) return;
		if (ei != null && (ei.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
				&& action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
			ic.performEditorAction(action);
		} else {
			ic.commitText("\n", 1);
		}
	}

	/** Left and right move the cursor by one character in the text; up and down go to the field as keys. */
	private void sendArrow(InputConnection ic, int keyCode) {
		commitTyped(ic);
		ExtractedText et = ic == null ? null : ic.getExtractedText(new ExtractedTextRequest(), 0);
		if (et != null && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			int pos = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? Math.max(et.selectionStart - 1, 0)
					: Math.min(et.selectionEnd + 1, et.text.length());
			ic.setSelection(et.startOffset + pos, et.startOffset + pos);
		} else {
			sendDownUpKeyEvents(keyCode);
		}
	}

	/** Commits the composing text as it stands. */
	void commitTyped(InputConnection ic) {
		if (composing.length() > 0 && ic != null) ic.commitText(composing.toString(), 1);
		resetComposing();
	}

	/** The word is gone: so are its suggestions (a hint after a pick stays). */
	private void resetComposing() {
		composing.truncate(0);
		word.reset();
		refreshCandidates(false);
	}

	boolean isCapsLocked() {
		return capsLocked;
	}

	/**
	 * Shows shift and caps lock on the keyboard, shifting for auto-caps where the field asks for it
	 * (not on the 2-set Hangul layout, which has no capitals).
	 */
	private void updateShift() {
		LatinKeyboardView view = keyboardSwitcher.getKeyboardView();
		if (view == null || view.getKeyboard() == null) return;
		InputConnection ic = getCurrentInputConnection();
		EditorInfo ei = getCurrentInputEditorInfo();
		boolean hangul = "ko".equals(getInputLanguage()) && !keyboardSwitcher.isInCqwertyOrT9Mode();
		if (!shifted && !shiftTurnedOff && !hangul && composing.length() == 0 && ic != null && ei != null
				&& keyboardSwitcher.isTextKeyboard()) {
			shifted = ic.getCursorCapsMode(ei.inputType) != 0;
		}
		view.setShiftLocked(capsLocked);
		view.getKeyboard().setShifted(shifted || capsLocked);
		view.invalidateAllKeys();
	}

	void updateKeyboardState() {
		updateShift();
	}

	/** A hardware keyboard took over: the composing text is kept and the keys are hidden. */
	void handleHwKeyboardCtrl() {
		commitTyped(getCurrentInputConnection());
		updateInputViewShown();
	}

	/** After a layout key switched the keyboard: shift is shown again. */
	void onKeyboardSwitched() {
		updateShift();
	}

	KeyboardTheme getKeyboardTheme() {
		return theme;
	}

	/** Long presses stay off in password fields. */
	boolean shouldSuppressKeyboard() {
		return passwordField;
	}

	/** With cursor_volume on, the volume keys move the cursor. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isCursorVolumeKey(keyCode)) {
			sendArrow(getCurrentInputConnection(),
					keyCode == KeyEvent.KEYCODE_VOLUME_UP ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return isCursorVolumeKey(keyCode) || super.onKeyUp(keyCode, event);
	}

	private boolean isCursorVolumeKey(int keyCode) {
		return PreferenceHelper.isCursorVolume(prefs)
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
	}

	void handleClose() {
		commitTyped(getCurrentInputConnection());
		requestHideSelf(0);
	}

	// The toolbar, the quick menu, the options dialog, the layout pickers and hints

	/** The layouts the pickers offer, as PreferenceHelper names them, with their labels and icons. */
	static final String[] LAYOUT_VIEWS = { PreferenceHelper.QWERTY, PreferenceHelper.CQWERTY, PreferenceHelper.T9, PreferenceHelper.DPAD };
	static final String[] LAYOUT_NAMES = { "QWERTY", "Compact QWERTY", "T9", "Cursor pad" };
	static final String[] LAYOUT_ICONS = { "layout_qwerty", "layout_cqwerty", "layout_t9", "layout_dpad" };
	static final String[] GRID_ICONS = LAYOUT_ICONS;

	CandidateViewContainer candidateContainer;
	CandidateView candidateView;
	QuickContactPopup quickMenu;
	Dialog listDialog;
	Dialog gridDialog;
	boolean popupShowing;
	int selectedLayout;
	int selectedGridItem;
	private boolean keyboardHidden;
	private boolean hintShown;
	private Hints hints;

	@Override
	public View onCreateCandidatesView() {
		candidateContainer = (CandidateViewContainer) getLayoutInflater().inflate(R.layout.candidates, null);
		candidateContainer.attach(this);
		candidateContainer.setHost(keyboardSwitcher);
		candidateContainer.findViewById(R.id.toolbar_emoji).setOnClickListener(new ShowPanelClickListener(this));
		candidateView = (CandidateView) candidateContainer.findViewById(R.id.candidates);
		candidateView.setIme(this);
		firstFallbackView = candidateContainer;
		secondFallbackView = candidateView;
		hints = new Hints(this, new CandidatesViewDisplay(this));
		return candidateContainer;
	}

	/** The quick menu above the toolbar's settings button. */
	void showSettings(View anchor) {
		if (popupShowing) return;
		quickMenu = new QuickContactPopup(this);
		Drawable icon = getResources().getDrawable(R.drawable.icon);
		quickMenu.addItem(icon, "Menu", new MenuClickListener(this));
		quickMenu.addItem(icon, "Layouts", new LayoutClickListener(this));
		quickMenu.addItem(icon, "Switch", new SwitchClickListener(this));
		quickMenu.addItem(icon, "Clear", new ClearClickListener(this));
		quickMenu.addItem(icon, "Keyboards", new InputMethodPickerClickListener(this));
		quickMenu.addItem(icon, "Return", new ReturnClickListener(this));
		quickMenu.addItem(icon, "Mode", new ModeToggleClickListener(this));
		quickMenu.addItem(icon, "Reset", new ResetKeyboardClickListener(this));
		quickMenu.setOnDismissListener(new PopupDismissListener(this));
		int[] xy = new int[2];
		anchor.getLocationOnScreen(xy);
		popupShowing = true;
		quickMenu.showNearView(anchor, new Rect(xy[0], xy[1], xy[0] + anchor.getWidth(), xy[1] + anchor.getHeight()));
	}

	void dismissMenu() {
		if (quickMenu != null) quickMenu.dismiss();
	}

	void resetMenuState() {
		quickMenu = null;
	}

	void dismissPopups() {
		dismissMenu();
		if (listDialog != null) listDialog.dismiss();
		if (gridDialog != null) gridDialog.dismiss();
		if (candidateView != null) candidateView.dismissPreview();
	}

	/** The keyboard in its first state, built anew. */
	void resetKeyboard() {
		keyboardSwitcher.reloadLayout();
	}

	/** Shows or hides the keys; the toolbar stays. */
	void toggleKeyboardView() {
		keyboardHidden = !keyboardHidden;
		keyboardSwitcher.setViewVisible(!keyboardHidden);
	}

	boolean shouldHideKeyboardView() {
		return keyboardHidden;
	}

	void hideKeyboard() {
		handler.sendEmptyMessage(4);
	}

	void quit() {
		handleClose();
	}

	/** To the next input method. */
	void switchInput() {
		switchToNextInputMethod(false);
	}

	/** Empties the field. */
	void clear() {
		InputConnection ic = getCurrentInputConnection();
		resetComposing();
		if (ic == null) return;
		ic.beginBatchEdit();
		ic.finishComposingText();
		ic.performContextMenuAction(android.R.id.selectAll);
		ic.commitText("", 1);
		ic.endBatchEdit();
	}

	/** The options: input method picker, settings, themes, the other layout family, quit. */
	void showMenu() {
		show(new AlertDialog.Builder(this).setTitle(R.string.ime_name).setItems(
				new String[] { "Input method", "Settings", "Themes", "Toggle mode", "Quit" },
				new MenuChoiceListener(this)).create());
	}

	/** The layout list (the default layout) and the grid (the secondary one), each with a close button. */
	void showLayouts() {
		ListView list = new ListView(this);
		selectedLayout = Arrays.asList(LAYOUT_VIEWS).indexOf(PreferenceHelper.getDefaultView(this));
		list.setAdapter(new LayoutListAdapter(this, this, R.layout.list_item, LAYOUT_NAMES, prefs, getResources(), list));
		GridView grid = new GridView(this);
		grid.setNumColumns(LAYOUT_NAMES.length);
		selectedGridItem = Arrays.asList(LAYOUT_VIEWS).indexOf(PreferenceHelper.getSecondaryView(this));
		grid.setAdapter(new GridLayoutAdapter(this, this, R.layout.list_item, LAYOUT_NAMES, prefs, getResources(), grid));
		gridDialog = pickerDialog("Secondary layout", grid, new SecondDialogDismissListener(this));
		listDialog = pickerDialog("Default layout", list, new DismissDialogClickListener(this));
	}

	private Dialog pickerDialog(String title, View picker, View.OnClickListener close) {
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(picker);
		Button button = new Button(this);
		button.setText(R.string.ok);
		button.setOnClickListener(close);
		content.addView(button);
		Dialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(content).create();
		show(dialog);
		return dialog;
	}

	void selectLayout(ListView list, int position) {
		PreferenceHelper.setDefaultView(this, LAYOUT_VIEWS[position]);
		showView(LAYOUT_VIEWS[position]);
	}

	void selectGridItem(GridView grid, int position) {
		PreferenceHelper.setSecondaryView(this, LAYOUT_VIEWS[position]);
		showView(LAYOUT_VIEWS[position]);
	}

	/**
	 * Shows a layout that PreferenceHelper names; the compact family's t9 setting follows it. The layout is
	 * shown here, so the reload that the picker's settings posted is dropped.
	 */
	private void showView(String view) {
		if (PreferenceHelper.DPAD.equals(view)) {
			keyboardSwitcher.switchKeyboardByCode(LatinKeyboardView.KEY_CODE_CURSOR_PAD);
		} else {
			if (PreferenceHelper.isNotQwerty(view)) PreferenceHelper.setT9Enabled(this, PreferenceHelper.isT9(view));
			keyboardSwitcher.refreshSymbolKeyboards(true);
			applyMode(keyboardMode, false, PreferenceHelper.isNotQwerty(view));
		}
		handler.removeCallbacks(updateTask);
	}

	/** A hint layout took the place of the suggestion strip until the next key. */
	void setHintShown(boolean shown) {
		hintShown = shown;
	}

	private void restoreCandidates() {
		if (hintShown && candidateContainer != null) {
			hintShown = false;
			ViewParent parent = candidateContainer.getParent();
			if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(candidateContainer);
			setCandidatesView(candidateContainer);
		}
	}

	/** Shows a dialog over the keyboard's window. */
	private void show(Dialog dialog) {
		show(dialog, keyboardSwitcher.getKeyboardView());
	}

	private void show(Dialog dialog, View root) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.token = root == null ? null : root.getWindowToken();
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		window.setAttributes(lp);
		window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.show();
	}

	// Languages and voice

	String getInputLanguage() {
		Locale locale = localeSwitcher.getCurrentLocale();
		return locale == null ? null : locale.getLanguage();
	}

	/** The next input language, or a choice of them when there are more than two. */
	void switchLanguage() {
		int count = localeSwitcher.getLocaleCount();
		if (count > 2) {
			String[] names = new String[count];
			for (int i = 0; i < count; i++) {
				names[i] = InputLanguageSelection.getLanguageDisplayName(localeSwitcher.getLocales()[i]);
			}
			show(new AlertDialog.Builder(this).setItems(names, new LocaleSelectListener(this)).create());
		} else if (count == 2) {
			localeSwitcher.next();
			applyLanguage();
		}
	}

	/** The current input language is kept, and the keyboard and the label follow it. */
	void applyLanguage() {
		localeSwitcher.saveInputLanguage();
		commitTyped(getCurrentInputConnection());
		keyboardSwitcher.setLanguageSwitcher(localeSwitcher);
		keyboardSwitcher.refreshSymbolKeyboards(true);
		applyMode(keyboardMode, false, compactFamily);
		openDictionary();
		if (candidateContainer != null) candidateContainer.updateLangLabel();
	}

	/** Asks the platform's speech recogniser; the results come back to VoiceResultsReceiver. */
	void startVoiceInput() {
		commitTyped(getCurrentInputConnection());
		Compat.startActivityNewTask(this, new Intent(this, VoiceInputActivity.class)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE, localeSwitcher.getCurrentLocale().toString()));
	}

	// Suggestions and the text-pick dialog

	final List<String> recentTexts = new ArrayList<String>();
	final Map<String, String> cachedTexts = new LinkedHashMap<String, String>();
	final TextSource textSource = new TextSource();
	boolean autoDisable;
	private boolean textPickEnabled;
	private Suggest suggest;
	private boolean suggestionHighlighted;

	/** The texts the strip offered at its last refresh. */
	static final class TextSource {
		final Map<String, String> texts = new LinkedHashMap<String, String>();
	}

	private void openDictionary() {
		if (suggest != null) suggest.close();
		suggest = new Suggest(this, localeSwitcher.getCurrentLanguageTag());
	}

	/** The strip: the typed word first, then the dictionary words that start like it. */
	void refreshCandidates(boolean force) {
		textSource.texts.clear();
		if (candidateView == null) return;
		if (word.size() == 0 || passwordField) {
			if (force || !candidateView.isShowingHint()) candidateView.clearSuggestions();
			return;
		}
		List<CharSequence> words = suggest.getSuggestions(word);
		for (CharSequence w : words) textSource.texts.put(w.toString(), w.toString());
		candidateView.setSuggestions(words, false, suggest.isValidWord(composing), suggest.hasAutoCorrection());
	}

	void setSuggestionHighlighted(boolean highlighted) {
		suggestionHighlighted = highlighted;
	}

	/** A word from the strip replaces the typed one; an unknown typed word offers to be added. */
	void pickSuggestionManually(int index, CharSequence picked) {
		InputConnection ic = getCurrentInputConnection();
		if (ic != null) {
			ic.commitText(picked, 1);
			ic.commitText(" ", 1);
		}
		if (textPickEnabled && !recentTexts.contains(picked.toString())) recentTexts.add(picked.toString());
		resetComposing();
		if (index == 0 && picked.length() > 1 && !suggest.isValidWord(picked)) candidateView.showHint(picked);
		else candidateView.clearSuggestions();
		handleKeyCode(' ');
	}

	/** Space takes the highlighted suggestion in place of the typed word. */
	private void commitHighlighted(InputConnection ic) {
		if (!suggestionHighlighted || candidateView == null || word.size() == 0) return;
		List<?> words = candidateView.getSuggestions();
		int index = candidateView.getSelectedIndex();
		if (ic != null && index > 0 && index < words.size()) {
			ic.commitText((CharSequence) words.get(index), 1);
			resetComposing();
		}
	}

	void addWordToDictionary(String w) {
		suggest.addWord(w);
	}

	/** Texts picked before, and those the strip offers, to insert; with the feature's on and off switch. */
	void showTextPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("Recent texts");
		if (textPickEnabled) {
			Set<String> texts = new LinkedHashSet<String>(recentTexts);
			texts.addAll(cachedTexts.keySet());
			texts.addAll(textSource.texts.keySet());
			String[] items = texts.toArray(new String[texts.size()]);
			builder.setItems(items, new SuggestionPickListener(this, items, getCurrentInputConnection()))
					.setPositiveButton("Turn off", new ConfirmDialogListener(this));
		} else {
			builder.setMessage("Off").setPositiveButton("Turn on", new ToggleClickListener(this, true));
		}
		show(builder.create());
	}

	void setTextPickEnabled(boolean on) {
		textPickEnabled = on;
		prefs.edit().putBoolean("text_pick", on).apply();
	}

	// The panel

	void showPanel(boolean activate) {
		handler.post(new InputViewAttacher(this, activate));
	}

	void returnToKeyboard() {
		handler.post(new InputViewRestorer(this));
	}

	/** Before the panel replaces the keys: the composing text is committed and repeats stop. */
	void prepareInputView(boolean commit) {
		if (commit) commitTyped(getCurrentInputConnection());
		keyRepeater.stop();
	}

	void sendText(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		commitTyped(ic);
		if (ic != null) ic.commitText(text, 1);
		handleKeyCode(' ');
	}

	/** Keeps the smiley first among the recent ones (at most six), also for the next start. */
	void rememberSmiley(String smiley) {
		recentSmileys.remove(smiley);
		recentSmileys.addFirst(smiley);
		while (recentSmileys.size() > 6) recentSmileys.removeLast();
		prefs.edit().putString("recent_smileys", android.text.TextUtils.join("\n", recentSmileys)).apply();
	}

	// Voice results

	/** Offers the recognised alternatives in a dialog over the keyboard. */
	void showOutputChoices(View root, String[] choices) {
		show(new AlertDialog.Builder(this).setItems(choices, new ChoiceDialogClickListener(this, choices)).create(), root);
	}

	/** Drops the composing text that a chosen voice alternative replaces. */
	void deleteText(InputConnection ic) {
		if (ic != null && composing.length() > 0) ic.commitText("", 1);
		resetComposing();
	}

	/** Runs the field's action, as the enter key does. */
	void completeAction() {
		handleEnter(getCurrentInputConnection());
	}

	void onOutputCommitted() {
		handler.sendEmptyMessage(778);
	}

	/** After a voice result: asks whether to send it. */
	void handleDeferredAction() {
		show(new AlertDialog.Builder(this).setMessage("Send?")
				.setPositiveButton(R.string.ok, new ConfirmDialogClickListener(this))
				.setNegativeButton(R.string.cancel, new ConfirmDialogClickListener(this)).create());
	}

	// Fonts

	/** Reloads the key font when a font setting changes (called from the settings listener). */
	void onFontSettingChanged(String key) {
		if ("font_pname".equals(key) || "font_path".equals(key) || "custom_txt".equals(key)
				|| PreferenceHelper.FONT_SIZE.equals(key)) {
			com.caldanix.superkeyboard.font.FontSettings.load(this, prefs);
			LatinKeyboardView view = keyboardSwitcher.getKeyboardView();
			if (view != null) view.invalidateAllKeys();
		}
	}

	// Themes

	/** A theme applied in ThemeList or ThemeDownload is announced by <package>.THEME_CHANGE. */
	private final ThemeChangeReceiver themeReceiver = new ThemeChangeReceiver(this);

	/** Receives this app's own broadcast <package><action>. */
	private void register(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(getPackageName() + action);
		if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
		else registerReceiver(receiver, filter);
	}

	/** The new theme is read and the keyboards are drawn with it. */
	void reloadTheme() {
		theme = new KeyboardTheme(this);
		keyboardSwitcher.refreshCachedKeyboards();
		if (keyboardSwitcher.getKeyboardView() != null) keyboardSwitcher.getKeyboardView().invalidate();
		if (candidateContainer != null) candidateContainer.updateTheme();
	}

	void openThemes() {
		Compat.startActivityNewTask(this, new android.content.Intent(this, com.caldanix.superkeyboard.theme.ThemeList.class));
	}

	// Settings

	/** Announced by the settings screen (ReloadSettingsListener): the keyboard reads all its settings again. */
	public static final android.net.Uri SETTINGS_URI = android.net.Uri.parse("content://com.caldanix.superkeyboard.pro.settings");
	/** The keys (besides the fonts') whose change rebuilds the keyboards; keyheight is the key heights' trigger. */
	private static final String UPDATE_KEYS = ",keyheight,t9,big_space,default_view,secondary_view,alpha,bg_alpha,"
			+ "txt_alpha,outline_alpha,customcolor,txt_color,hide_in_portrait,s_color,";
	private static final String FLAG_KEYS = ",symbol_auto_space,voice_punctuation,voice_choices,voice_send,text_pick,"
			+ "text_pick_auto_off,";
	/** The gesture actions that the keys' codes do. */
	private static final String[] GESTURE_ACTIONS = { PreferenceHelper.VOICE, PreferenceHelper.SYMBOL,
			PreferenceHelper.BACKSPACE, PreferenceHelper.RIGHT, PreferenceHelper.LEFT, PreferenceHelper.UP, PreferenceHelper.DOWN, PreferenceHelper.SPACE, PreferenceHelper.DPAD };
	private static final int[] GESTURE_CODES = { LatinKeyboardView.KEY_CODE_VOICE, KEY_CODE_MODE_CHANGE,
			Keyboard.KEYCODE_DELETE, LatinKeyboardView.KEY_CODE_CURSOR_RIGHT, LatinKeyboardView.KEY_CODE_CURSOR_LEFT,
			LatinKeyboardView.KEY_CODE_CURSOR_UP, LatinKeyboardView.KEY_CODE_CURSOR_DOWN, 32, LatinKeyboardView.KEY_CODE_CURSOR_PAD };
	private final Runnable updateTask = new ImeUpdateTask(this);
	private final SettingsContentObserver settingsObserver = new SettingsContentObserver(this, null);
	/** The keyboard view that has its background. */
	private LatinKeyboardView backgroundView;

	/** From onCreate: the running keyboard follows the settings. */
	private void watchSettings() {
		prefs.registerOnSharedPreferenceChangeListener(this);
		getContentResolver().registerContentObserver(SETTINGS_URI, false, settingsObserver);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		onFontSettingChanged(key);
		if (key != null && UPDATE_KEYS.contains("," + key + ",")) onSettingsChanged();
		else if (key != null && FLAG_KEYS.contains("," + key + ",")) loadFlags();
		else if ("selected_languages".equals(key) && localeSwitcher.loadPreferences(prefs)) applyLanguage();
	}

	/** May come on a binder thread: the update runs on the main thread, once for a burst of changes. */
	void onSettingsChanged() {
		handler.removeCallbacks(updateTask);
		handler.post(updateTask);
	}

	static void performUpdate(LatinIME ime) {
		ime.loadSettings();
		ime.reloadKeyboards();
	}

	/** Rebuilds the keyboards (big space, key height, colours) and shows the field's one, with the alphas. */
	void reloadKeyboards() {
		keyboardSwitcher.reloadKeyboards(this);
		keyboardSwitcher.refreshSymbolKeyboards(true);
		backgroundView = null;
		showKeys();
	}

	/** The field's keyboard over its background, the keys hidden in portrait when hide_in_portrait is set. */
	private void showKeys() {
		LatinKeyboardView view = keyboardSwitcher.getKeyboardView();
		if (view == null) return;
		keyboardHidden = PreferenceHelper.isHideInPortrait(this)
				&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		keyboardSwitcher.setViewVisible(!keyboardHidden);
		applyEditorInfo(getCurrentInputEditorInfo());
		// the background image is decoded once for a new view, not at every field
		if (view != backgroundView) {
			backgroundView = view;
			applyBackground(view);
		}
	}

	/**
	 * The custom background image of the orientation behind the keys, or the plain one, with the alphas. The
	 * image spans the suggestion strip and the keys: the strip draws its top, the keys the rest.
	 */
	void applyBackground(LatinKeyboardView view) {
		java.io.File file = BackgroundPreference.getBackgroundFile(this, getResources().getConfiguration().orientation);
		android.graphics.Bitmap image = file.exists() ? android.graphics.BitmapFactory.decodeFile(file.getPath()) : null;
		if (image != null && view.getKeyboard() != null) {
			int strip = getResources().getDimensionPixelSize(com.caldanix.superkeyboard.pro.R.dimen.candidate_strip_height);
			int width = getMaxWidth();
			int height = view.getKeyboard().getHeight();
			view.setBackground(Compat.renderDrawableAt(new android.graphics.drawable.BitmapDrawable(getResources(), image),
					width, height + strip, 0, strip, width, height));
		} else {
			view.setBackgroundResource(com.caldanix.superkeyboard.pro.R.drawable.keyboard_background);
		}
		PreferenceHelper.applyKeyboardAlpha(this, view);
		if (candidateContainer != null) {
			candidateView.recommendedColor = PreferenceHelper.getSuggestColor(this);
			candidateContainer.setBackgroundAlpha(PreferenceHelper.getBackgroundAlpha(this));
			candidateContainer.clearCachedBackground();
			candidateContainer.invalidate();
		}
	}

	/** A gesture's action. Shift is left to the view, which sends shift, or shift lock when shifted, on release. */
	void runGesture(String action) {
		LatinKeyboardView view = keyboardSwitcher.getKeyboardView();
		if (PreferenceHelper.SHIFT.equals(action) && view != null && view.getKeyboard() instanceof LatinKeyboard) {
			((LatinKeyboard) view.getKeyboard()).setGestureState(shifted || capsLocked ? 2 : 1);
		} else if (PreferenceHelper.SECONDARY.equals(action)) {
			applyMode(keyboardMode, false, !keyboardSwitcher.isInCqwertyOrT9Mode());
		} else if (PreferenceHelper.DISMISS.equals(action)) {
			handleClose();
		} else if (PreferenceHelper.DELETE_WORD.equals(action)) {
			deleteWord(getCurrentInputConnection());
		} else if ((PreferenceHelper.NEXT_LANG.equals(action) || PreferenceHelper.PREV_LANG.equals(action))
				&& localeSwitcher.getLocaleCount() > 1) {
			if (PreferenceHelper.NEXT_LANG.equals(action)) localeSwitcher.next();
			else localeSwitcher.previous();
			applyLanguage();
		} else {
			for (int i = 0; i < GESTURE_ACTIONS.length; i++) {
				if (GESTURE_ACTIONS[i].equals(action)) onKey(GESTURE_CODES[i], null, -1, -1);
			}
		}
	}

	/** Deletes the word before the cursor, with the spaces after it. */
	private void deleteWord(InputConnection ic) {
		commitTyped(ic);
		CharSequence before = ic == null ? null : ic.getTextBeforeCursor(64, 0);
		if (before == null) return;
		int i = before.length();
		while (i > 0 && Character.isWhitespace(before.charAt(i - 1))) i--;
		while (i > 0 && !Character.isWhitespace(before.charAt(i - 1))) i--;
		ic.deleteSurroundingText(before.length() - i, 0);
	}

	void openSettings() {
		Compat.startActivityNewTask(this, new android.content.Intent(this, com.caldanix.superkeyboard.pro.setting.LatinIMESettings.class));
	}
}
