/*
 * Robolectric tests for the launcher and settings activities, with native graphics so that savePng
 * renders real pixels. One test follows the launcher to the settings and confirms dialog 126,
 * which disables the launcher component. The other waits for the licence refusal dialog 125, saves
 * both windows as PNGs, and checks that its button finishes the settings.
 */
package com.caldanix.superkeyboard.pro.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.CheckBoxPreference;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAppTest {

	/** The launcher opens the settings; no_icon, once confirmed, disables the launcher entry. */
	@Test
	public void launcherOpensSettingsAndNoIconHidesIt() {
		// setup() runs the activity through create, start and resume, and during these the
		// launcher starts the settings.
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertEquals(LatinIMESettings.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		LatinIMESettings settings = Robolectric.buildActivity(LatinIMESettings.class).setup().get();
		((CheckBoxPreference) settings.findPreference("no_icon")).performClick(settings.getPreferenceScreen());
		((AlertDialog) shadowOf(settings).getDialogById(126)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by the confirmation before the component state is read.
		ShadowLooper.idleMainLooper();
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, settings.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(settings, LauncherActivity.class)));
	}

	/** The licence stand-in refuses, which shows dialog 125 whose only button closes the settings. */
	@Test
	public void licenceRefusalShowsDialog125() throws Exception {
		LatinIMESettings settings = Robolectric.buildActivity(LatinIMESettings.class).setup().get();
		// The licence checker posts its refusal to the main looper, so dialog 125 exists only
		// after this idle.
		ShadowLooper.idleMainLooper();
		AlertDialog refusal = (AlertDialog) shadowOf(settings).getDialogById(125);
		assertTrue(refusal.isShowing());
		// The relative paths resolve against the working directory, and FileOutputStream throws if
		// target is missing.
		savePng(settings.getWindow().getDecorView(), 1600, "target/settings.png");
		// A height of 0 lets the dialog take its natural height.
		savePng(refusal.getWindow().getDecorView(), 0, "target/dialog125.png");
		refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(settings.isFinishing());
	}

	/** Draws the view 480 pixels wide (and height high, or as high as it wants with 0) into a PNG. */
	public static void savePng(View view, int height, String path) throws Exception {
		// The width is always exactly 480. The height is exact, or UNSPECIFIED when the height is
		// 0.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), height == 0
				? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
				: View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The bitmap takes the laid-out size at 4 bytes per pixel, and createBitmap throws if
		// either side is 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
