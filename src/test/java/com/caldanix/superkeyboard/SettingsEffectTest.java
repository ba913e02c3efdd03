/*
 * Checks that settings changed outside the keyboard reach an ImeHost that is already running. One
 * test picks a layout through the settings activity's list dialog and its confirm dialog. The
 * other writes gesture preferences directly and swipes across the keyboard view. Each step is
 * followed by ImeHost.idle so that posted work runs before the assertions.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.MotionEvent;

import com.caldanix.superkeyboard.pro.setting.LatinIMESettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsEffectTest {

	/** Choosing T9 in the settings and confirming it puts the T9 keys on the running keyboard. */
	@Test
	public void layoutChosenInSettingsReachesRunningKeyboard() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		assertFalse(host.ime.keyboardSwitcher.isT9Active());
		LatinIMESettings settings = Robolectric.buildActivity(LatinIMESettings.class).setup().get();
		((ListPreference) settings.findPreference("default_view")).performClick(settings.getPreferenceScreen());
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the default_view list is the T9 entry, and the choice still has to be
		// confirmed in the activity's dialog with id 123.
		shadowOf(list).clickOnItem(2);
		list.dismiss(); // the list dismisses itself through a posted runnable that Robolectric does not run
		ImeHost.idle();
		((AlertDialog) shadowOf(settings).getDialogById(123)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ImeHost.idle();
		assertTrue(host.ime.keyboardSwitcher.isT9Active());
	}

	/** With gestures on, a swipe left over the keys runs its bound action. */
	@Test
	public void swipeLeftRunsBoundAction() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		// commit writes synchronously, so the gesture binding is in place before the swipe starts.
		PreferenceManager.getDefaultSharedPreferences(host.ime).edit().putBoolean("enable_gesture", true)
				.putString("gesture_left", PreferenceHelper.DELETE_WORD).commit();
		host.type("hello world");
		LatinKeyboardView view = host.view();
		// The swipe runs at a third of the view's height, from 90% of its width to 15% (0.9
		// divided by 6), within 100 ms. Deleting the last word of hello world leaves hello and its
		// space.
		float y = view.getHeight() / 3f;
		float right = view.getWidth() * 0.9f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right / 6, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, right / 6, y, 0));
		ImeHost.idle();
		assertEquals("hello ", host.text());
	}
}
