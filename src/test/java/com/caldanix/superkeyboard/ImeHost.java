package com.caldanix.superkeyboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

/**
 * Does the host's part for the keyboard under Robolectric: a text field in an activity, the
 * service started on it as the system does when the field is focused, and taps on the keys.
 */
final class ImeHost {
	final EditText field;
	final LatinIME ime;
	final EditorInfo editorInfo = new EditorInfo();

	/** language: an input language such as "ko", or null for the default. */
	ImeHost(int inputType, String language) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (language != null) {
			PreferenceManager.getDefaultSharedPreferences(activity).edit()
					.putString("selected_languages", "en," + language + ",").putString("input_language", language).commit();
		}
		field = new EditText(activity);
		field.setInputType(inputType);
		activity.setContentView(field);
		field.requestFocus();
		InputConnection ic = field.onCreateInputConnection(editorInfo);
		ime = Robolectric.setupService(LatinIME.class);
		// the system has shown the keyboard's window for the focused field
		ReflectionHelpers.setField(InputMethodService.class, ime, "mShowInputRequested", true);
		ReflectionHelpers.setField(InputMethodService.class, ime, "mDecorViewVisible", true);
		ime.updateInputViewShown();
		ime.setCandidatesView(ime.onCreateCandidatesView());
		((android.view.inputmethod.InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, editorInfo);
		idle();
	}

	LatinKeyboardView view() {
		LatinKeyboardView v = ime.keyboardSwitcher.getKeyboardView();
		int width = v.getResources().getDisplayMetrics().widthPixels;
		v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	Keyboard.Key key(int code) {
		for (Keyboard.Key k : view().getKeyboard().getKeys()) {
			for (int c : k.codes) if (c == code) return k;
		}
		return null;
	}

	/** Presses the key with this code and lets go after holdMs; false if no key has it. */
	boolean press(int code, long holdMs) {
		Keyboard.Key k = key(code);
		if (k == null) return false;
		LatinKeyboardView v = view();
		float x = k.x + k.width / 2f;
		float y = k.y + k.height / 2f;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		ShadowLooper.idleMainLooper(holdMs, java.util.concurrent.TimeUnit.MILLISECONDS);
		t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		idle();
		return true;
	}

	boolean tap(int code) {
		return press(code, 10);
	}

	/** Types text: each character by its key, with shift for capitals and double jamo. */
	void type(String text) {
		for (char c : text.toCharArray()) {
			if (tap(c)) continue;
			char base = Character.toLowerCase(c);
			for (char j : "ㅂㅈㄷㄱㅅㅐㅔ".toCharArray()) {
				if (HangulComposer.shiftChar(j) == c) base = j;
			}
			if (base == c || !tap(LatinKeyboardView.KEY_CODE_SHIFT) || !tap(base)) {
				throw new IllegalArgumentException("no key for " + c);
			}
		}
	}

	/** Lays the toolbar out at the keyboard's width, as the window does. */
	CandidateView strip() {
		View bar = ime.candidateContainer;
		bar.measure(View.MeasureSpec.makeMeasureSpec(view().getWidth(), View.MeasureSpec.EXACTLY), 0);
		bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
		return ime.candidateView;
	}

	/** Touches the strip at x and lets go at x + dx. */
	void touchStrip(int x, int dx) {
		CandidateView v = strip();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int i = 1; dx != 0 && i <= 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, 10, 0));
		}
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 10, 0));
		idle();
	}

	/** Taps the strip's entry at index (scrolled to the start). */
	void tapStrip(int index) {
		CandidateView v = strip();
		int x = v.widths[index] / 2 - v.getScrollX();
		for (int i = 0; i < index; i++) x += v.widths[i];
		touchStrip(x, 0);
	}

	String text() {
		return field.getText().toString();
	}

	/** Saves the toolbar and the keyboard as they are drawn now. */
	void savePng(String path) throws Exception {
		LatinKeyboardView v = view();
		View bar = ime.candidateContainer;
		bar.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), 0);
		bar.layout(0, 0, v.getWidth(), bar.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), bar.getHeight() + v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		bar.draw(canvas);
		canvas.translate(0, bar.getHeight());
		v.draw(canvas);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
