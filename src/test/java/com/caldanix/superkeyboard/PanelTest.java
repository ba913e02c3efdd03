/*
 * Drives the emoji and smiley panels of a running ImeHost: it opens them, taps cells, holds or
 * cancels the repeating buttons and closes the panel. The layout helper gives the panel real
 * bounds before touches or drawing. The button helper reaches into the panel's third child, which
 * holds the control buttons. The emoji test also writes the drawn panel to a PNG under target.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelTest {

	/**
	 * The width is exactly 320. A height spec of 0 is UNSPECIFIED with size 0, so the panel takes
	 * its own measured height, which layout then uses.
	 */
	private static ViewGroup layout(View panel) {
		panel.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
		panel.layout(0, 0, 320, panel.getMeasuredHeight());
		return (ViewGroup) panel;
	}

	/**
	 * Index 0 closes the panel, 1 deletes and 2 types a space, as the test below uses them.
	 */
	private static View button(ViewGroup panel, int i) {
		return ((ViewGroup) panel.getChildAt(2)).getChildAt(i);
	}

	@Test
	public void emojiPanelTypesEmojiAndHeldDeleteRepeats() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.type("abcdef");
		host.ime.candidateContainer.findViewById(com.caldanix.superkeyboard.pro.R.id.toolbar_emoji).performClick();
		ImeHost.idle();
		assertTrue(host.ime.panelShown);
		ViewGroup panel = layout(host.ime.panel.getView());
		ViewGroup grid = (ViewGroup) panel.getChildAt(0);
		grid.getChildAt(0).performClick();
		assertEquals("abcdef\ue001", host.text());
		Bitmap bitmap = Bitmap.createBitmap(320, panel.getHeight(), Bitmap.Config.ARGB_8888);
		panel.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/emoji-panel.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		View delete = button(panel, 1);
		long t = SystemClock.uptimeMillis();
		delete.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Holding delete for half a second lets it repeat before release. The text starts as
		// abcdef plus the emoji, 7 characters, and ends as abcd, so 3 are removed, more than one
		// tap would remove.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		delete.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 1, 1, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("abcd", host.text());
		// a held space whose touch is cancelled stops repeating
		View space = button(panel, 2);
		t = SystemClock.uptimeMillis();
		space.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		space.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_CANCEL, 1, 1, 0));
		// The snapshot is taken right after the cancel, so any character that a still-running
		// repeat types during the next idle second fails the comparison.
		String typed = host.text();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(typed, host.text());
		assertFalse(space.isPressed());
		button(panel, 0).performClick();
		ImeHost.idle();
		assertFalse(host.ime.panelShown);
	}

	@Test
	public void smileyListTypesASmileyAndKeepsItFirst() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		host.tap(-2);
		host.tap(-997);
		host.tap(LatinKeyboardView.KEY_CODE_SMILEYS);
		ListView list = (ListView) layout(host.ime.panel.getView()).getChildAt(1);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		TextView smiley = (TextView) row.getChildAt(1);
		String text = smiley.getText().toString();
		smiley.performClick();
		assertEquals(text, host.text());
		// After the panel is activated again, the smiley just typed must be the first cell of row
		// 0, so a used smiley moves to the front of the list.
		host.ime.panel.activate();
		row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals(text, ((TextView) row.getChildAt(0)).getText().toString());
	}
}
