/*
 * Checks keyboard layouts and LatinKeyboardView without a running service. Each layout xml must
 * yield keys. A touch on the qwerty view must reach an attached LatinIME once, with the key and
 * its neighbour codes. The shift tests cover alpha detection, shift lock and when shift should
 * lock.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.caldanix.superkeyboard.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardViewTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private LatinKeyboard keyboard(int xml) {
		// Only the symbols xml is built with mode 0; every other layout takes R.id.mode_normal.
		return new LatinKeyboard(context, xml, xml == R.xml.kbd_symbols ? 0 : R.id.mode_normal);
	}

	@Test
	public void tapReachesTheListenerWithTheKeyAndItsNeighbours() {
		for (int xml : new int[] { R.xml.kbd_qwerty, R.xml.kbd_cqwerty, R.xml.kbd_t9, R.xml.kbd_symbols,
				R.xml.kbd_symbols_shift, R.xml.kbd_symbols_new, R.xml.kbd_pad, R.xml.kbd_cursor, R.xml.kbd_phone,
				R.xml.kbd_phone_symbols }) {
			assertFalse(keyboard(xml).getKeys().isEmpty());
		}
		LatinKeyboardView view = (LatinKeyboardView) LayoutInflater.from(context).inflate(R.layout.input_gingerbread, null);
		final List<int[]> keys = new ArrayList<int[]>();
		// The subclass records the primary code and the first two entries of keyCodes for each
		// onKey call.
		view.attachIme(new LatinIME() {
			@Override
			public void onKey(int primaryCode, int[] keyCodes, int x, int y) {
				keys.add(new int[] { primaryCode, keyCodes[0], keyCodes[1] });
			}
		});
		view.setKeyboard(keyboard(R.xml.kbd_qwerty));
		view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
		view.layout(0, 0, 320, view.getMeasuredHeight());
		// Key 1 of qwerty is w; a touch 2 px inside its left edge gives w first in keyCodes and q,
		// its left neighbour, second.
		Keyboard.Key w = view.getKeyboard().getKeys().get(1);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w.x + 2, w.y + w.height / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w.x + 2, w.y + w.height / 2, 0));
		assertEquals(1, keys.size());
		assertEquals('w', keys.get(0)[0]);
		assertEquals('w', keys.get(0)[1]);
		assertEquals('q', keys.get(0)[2]);
	}

	@Test
	public void shiftRules() {
		LatinKeyboard qwerty = keyboard(R.xml.kbd_qwerty);
		assertTrue(qwerty.isAlphaKeyboard());
		assertFalse(keyboard(R.xml.kbd_symbols).isAlphaKeyboard());
		qwerty.setShiftLocked(true);
		assertTrue(qwerty.isShifted());
		qwerty.setShiftLocked(false);
		assertFalse(qwerty.isShifted());
		// After initShiftState(true, false), shouldLockShift is true only once enableShiftLock has
		// been called.
		qwerty.initShiftState(true, false);
		assertFalse(qwerty.shouldLockShift());
		qwerty.enableShiftLock();
		assertTrue(qwerty.shouldLockShift());
	}
}
