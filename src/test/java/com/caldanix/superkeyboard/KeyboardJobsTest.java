/*
 * Drives the running keyboard through ImeHost taps on a real text field and checks the field's
 * text, cursor or key set. The tests cover Latin and Korean typing, shift and caps lock, symbol,
 * pad and compact layouts, layouts chosen by field type, and volume-key and hardware-keyboard
 * handling. Preferences are committed before the host is built whenever a test depends on them.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardJobsTest {
	private static final int TEXT = InputType.TYPE_CLASS_TEXT;

	/**
	 * Commits synchronously, so the value is stored before the next ImeHost starts the service.
	 */
	private static void pref(String key, Object value) {
		android.content.SharedPreferences.Editor e = PreferenceManager
				.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
		else e.putString(key, (String) value);
		e.commit();
	}

	@Test
	public void latinTyping() {
		ImeHost host = new ImeHost(TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, null);
		host.type("Hello");
		// The expected text shows this tap removed the 'o'; 10 is the char code of '\n'.
		host.tap(-5);
		host.tap(10);
		host.type("a b");
		assertEquals("Hell\na b", host.text());
	}

	@Test
	public void koreanComposition() {
		ImeHost host = new ImeHost(TEXT, "ko");
		host.type("ㅇㅏㄴㄴㅕㅇㅎㅏㅅㅔㅇㅛ");
		assertEquals("안녕하세요", host.text());
		host.tap(-5);
		// Deleting after 요 takes back only its vowel and leaves ㅇ, which the following ㅏ joins
		// into 아.
		assertEquals("안녕하세ㅇ", host.text());
		// ImeHost.type reaches ㅃ by shift then ㅂ.
		host.type("ㅏㅃㅏ");
		assertEquals("안녕하세아빠", host.text());
	}

	@Test
	public void shiftAndCapsLock() {
		ImeHost host = new ImeHost(TEXT, null);
		host.type("Ab");
		// A 700 ms hold locks shift, so c and d come out capital until the next shift tap releases
		// it.
		host.press(LatinKeyboardView.KEY_CODE_SHIFT, 700);
		assertTrue(host.ime.isCapsLocked());
		host.type("cd");
		host.tap(LatinKeyboardView.KEY_CODE_SHIFT);
		host.type("e");
		assertEquals("AbCDe", host.text());
	}

	@Test
	public void autoCapsLatinOnlyAndShiftTurnsItOff() {
		ImeHost en = new ImeHost(TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, null);
		// A shift tap at the start undoes the sentence capital, giving a lowercase k, while the a
		// after ". " is still capitalised.
		en.tap(LatinKeyboardView.KEY_CODE_SHIFT);
		en.type("k. a");
		assertEquals("k. A", en.text());
		ImeHost ko = new ImeHost(TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, "ko");
		ko.type("ㄱㅏ");
		assertEquals("가", ko.text());
	}

	@Test
	public void symbolsThenSpaceReturnToLetters() {
		ImeHost host = new ImeHost(TEXT, null);
		host.type("a");
		host.tap(-2);
		host.tap('!');
		host.tap(32);
		assertNotNull(host.key('q'));
		host.tap(-2);
		host.tap(-996);
		host.tap('©');
		assertEquals("a! ©", host.text());
	}

	@Test
	public void numberPadAndCursorPad() {
		ImeHost host = new ImeHost(TEXT, null);
		host.type("ab");
		host.tap(-2);
		host.tap(-994);
		host.tap('7');
		host.tap(-995);
		host.tap(-998);
		host.tap(-100);
		assertEquals("ab7", host.text());
		assertEquals(2, host.field.getSelectionStart());
	}

	@Test
	public void compactLayoutTypesByMultiTapAndTogglesToQwerty() {
		pref("default_view", PreferenceHelper.CQWERTY);
		ImeHost host = new ImeHost(TEXT, null);
		host.tap('g');
		host.tap('g');
		host.tap('u');
		// Trace for "hui": gg gives h and u gives u; the one-second pause ends that letter, so uu
		// then gives i.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		host.tap('u');
		host.tap('u');
		assertEquals("hui", host.text());
		// Inverting the current compact state switches to full qwerty, where the q key carries one
		// code.
		host.ime.applyMode(host.ime.keyboardMode, false, !host.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
		assertEquals(1, host.key('q').codes.length);
	}

	@Test
	public void fieldAwareLayouts() {
		ImeHost phone = new ImeHost(InputType.TYPE_CLASS_PHONE, null);
		// A 700 ms hold on 0 in a phone field gives +.
		phone.press('0', 700);
		assertEquals("+", phone.text());
		ImeHost url = new ImeHost(TEXT | InputType.TYPE_TEXT_VARIATION_URI, null);
		url.type("abc/");
		url.tap('.'); // the .com key: its code comes from its label
		assertEquals("abc/.com", url.text());
		assertNotNull(new ImeHost(TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, null).key('@'));
		ImeHost password = new ImeHost(TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null);
		password.type("ab");
		// -1 means no composing span, so typed password text is left uncomposed.
		assertEquals(-1, BaseInputConnection.getComposingSpanStart(password.field.getText()));
	}

	@Test
	public void volumeKeysMoveTheCursorAndHardKeyboardCanBeIgnored() {
		pref("cursor_volume", true);
		ImeHost host = new ImeHost(TEXT, null);
		host.type("ab ");
		host.ime.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(2, host.field.getSelectionStart());
		// An exposed hardware qwerty keyboard hides the soft keyboard until ignore_hard_kb is set.
		RuntimeEnvironment.setQualifiers("+keysexposed-qwerty");
		assertFalse(host.ime.onEvaluateInputViewShown());
		pref("ignore_hard_kb", true);
		assertTrue(host.ime.onEvaluateInputViewShown());
	}
}
