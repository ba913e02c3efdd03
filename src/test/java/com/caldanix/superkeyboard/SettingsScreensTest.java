/*
 * Opens the settings screens under Robolectric, changes values through their real widgets and
 * checks the effect on stored preferences or on a running ImeHost. Each test builds its ImeHost
 * before changing anything, so changes must reach a keyboard that was already running. The helpers
 * open a preference's dialog and save it as a PNG, press OK and idle, tap with a down and up
 * event, and sum the drawn keyboard's green.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import afzkl.development.mColorPicker.views.ColorPickerView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldanix.superkeyboard.font.FontSettings;
import com.caldanix.superkeyboard.pro.R;
import com.caldanix.superkeyboard.pro.setting.LatinIMESettings;
import com.caldanix.superkeyboard.pro.setting.SettingsAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

	private static LatinIMESettings settings() {
		return Robolectric.buildActivity(LatinIMESettings.class).setup().get();
	}

	/** Opens the setting's dialog (lays it out, so it can be touched and drawn). */
	private static AlertDialog open(LatinIMESettings settings, String key) throws Exception {
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
		// Keys ending in color get their dialog from ShadowAlertDialog. The other keys are
		// DialogPreferences whose own getDialog returns it.
		AlertDialog dialog = key.endsWith("color") ? ShadowAlertDialog.getLatestAlertDialog()
				: (AlertDialog) ((DialogPreference) settings.findPreference(key)).getDialog();
		SettingsAppTest.savePng(dialog.getWindow().getDecorView(), 0, "target/dialog_" + key + ".png");
		return dialog;
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets whatever the click posted run before the caller asserts.
		ImeHost.idle();
	}

	private static void touch(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		ImeHost.idle();
	}

	/** The sum of the drawn keyboard's pixels' green. */
	private static long brightness(ImeHost host) {
		LatinKeyboardView view = host.view();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		long sum = 0;
		// Only every third pixel in each direction is sampled, about one in nine. The shift by 8
		// and the mask take the green byte of the ARGB value, so the sum is only meaningful when
		// comparing drawings of the same view size.
		for (int x = 0; x < bitmap.getWidth(); x += 3) {
			for (int y = 0; y < bitmap.getHeight(); y += 3) sum += (bitmap.getPixel(x, y) >> 8) & 0xff;
		}
		return sum;
	}

	/** The dialogs show the stored value; OK stores the new one, which the keyboard uses; the volume bar sets the volume. */
	@Test
	public void preferenceDialogsReachRunningKeyboard() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		int height = host.view().getKeyboard().getHeight();
		LatinIMESettings settings = settings();
		AlertDialog font = open(settings, "font_size");
		SeekBar bar = (SeekBar) font.findViewById(R.id.seekbar1);
		assertEquals(10, bar.getProgress());
		bar.setProgress(22);
		ok(font);
		assertEquals(30, FontSettings.getInstance().fontSize);
		AlertDialog keys = open(settings, "keyheight");
		((SeekBar) keys.findViewById(R.id.seekbar1)).setProgress(100);
		ok(keys);
		assertTrue(host.view().getKeyboard().getHeight() > height);
		AlertDialog padding = open(settings, "padding");
		((SeekBar) padding.findViewById(R.id.seekbar1)).setProgress(0);
		ok(padding);
		// The q key's height is read at padding 0 and compared after padding 100. More padding
		// must leave a smaller key face, and typing q afterwards checks that the key is still hit.
		int face = host.key('q').height;
		padding = open(settings, "padding");
		((SeekBar) padding.findViewById(R.id.seekbar1)).setProgress(100);
		ok(padding);
		assertTrue(host.key('q').height < face);
		host.type("q");
		assertEquals("q", host.text());
		AudioManager audio = (AudioManager) settings.getSystemService(Context.AUDIO_SERVICE);
		AlertDialog volume = open(settings, "volume");
		View volumeBar = volume.findViewById(R.id.seekbar);
		// Tapping one pixel short of the bar's right edge moves it to its maximum, so after OK the
		// system stream volume must equal its maximum.
		touch(volumeBar, volumeBar.getWidth() - 1, volumeBar.getHeight() / 2f);
		ok(volume);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
	}

	/** A lower keys alpha draws fainter keys; a picked image becomes the keyboard's background. */
	@Test
	public void transparencyAndBackgroundImageReachRunningKeyboard() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		long before = brightness(host);
		// The alpha SeekBar is the second child of the second child of the alphas container.
		// Setting it to 60 must make the brightness sum drop.
		TransparencyPreference screen = Robolectric.buildActivity(TransparencyPreference.class).setup().get();
		((SeekBar) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.alphas)).getChildAt(1)).getChildAt(1)).setProgress(60);
		ImeHost.idle();
		assertTrue(brightness(host) < before);
		BackgroundPreference background = Robolectric.buildActivity(BackgroundPreference.class).setup().get();
		background.findViewById(R.id.pick).performClick();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 40 by 20 PNG is made readable at a content URI. The activity started by the pick
		// button then receives that URI as its OK result.
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri image = Uri.parse("content://images/1");
		shadowOf(background.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));
		shadowOf(background).receiveResult(shadowOf(background).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(image));
		// The test polls in 10 ms steps for at most 1000 tries, about ten seconds, until the
		// latest dialog is no longer showing. If the tries run out, it asserts anyway.
		for (int i = 0; i < 1000 && ShadowAlertDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			ImeHost.idle();
		}
		assertTrue(host.view().getBackground() instanceof BitmapDrawable);
	}

	/** A colour picked for the key text is stored and the keyboard draws its labels in it. */
	@Test
	public void pickedColourReachesKeyLabels() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		LatinIMESettings settings = settings();
		settings.findPreference("customcolor").performClick(settings.getPreferenceScreen());
		AlertDialog dialog = open(settings, "txt_color");
		ColorPickerView picker = (ColorPickerView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		// The tap lands two thirds across the picker at half its height. The stored colour must be
		// 0xff0000ff, and the keyboard's labelColor must hold the same value.
		touch(picker, picker.getWidth() * 2 / 3f, picker.getHeight() / 2f);
		ok(dialog);
		int color = PreferenceManager.getDefaultSharedPreferences(settings).getInt("txt_color", 0);
		assertEquals(0xff0000ff, color);
		assertEquals(color, ((LatinKeyboard) host.view().getKeyboard()).labelColor);
	}

	/** The tapped alien text is ticked and stored. */
	@Test
	public void alienTextChoiceIsStored() {
		AlienText screen = Robolectric.buildActivity(AlienText.class).setup().get();
		ListView list = screen.getListView();
		// The list starts with item 0 checked. A click at position 2 with id 2 must move the check
		// and store 2 through PreferenceHelper.
		assertEquals(0, list.getCheckedItemPosition());
		list.performItemClick(null, 2, 2);
		assertEquals(2, list.getCheckedItemPosition());
		assertEquals(2, PreferenceHelper.getAlienTextSelection(screen));
	}

	/** The FAQ lists questions with answers; Instructions, Test it and the web page open and their buttons work. */
	@Test
	public void helpScreensWork() {
		FAQ faq = Robolectric.buildActivity(FAQ.class).setup().get();
		TextView row = (TextView) faq.getListView().getAdapter().getView(0, null, faq.getListView());
		// The first row's text ends with the first entry of faqvalues, so each row shows a
		// question followed by its answer.
		assertTrue(row.getText().toString().endsWith(faq.getResources().getStringArray(R.array.faqvalues)[0]));
		Instructions instructions = Robolectric.buildActivity(Instructions.class).setup().get();
		instructions.findViewById(R.id.step1).performClick();
		// step1 shows a dialog whose OK starts the system input method settings.
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(instructions).getNextStartedActivity().getAction());
		TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
		// Setting up TestActivity at once starts Instructions.
		assertEquals(Instructions.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class,
				new Intent().setData(Uri.parse("http://127.0.0.1/"))).setup().get();
		// The activity loads the URI from its intent's data. Its reload button calls reload once,
		// and its close button finishes it.
		assertEquals("http://127.0.0.1/", shadowOf(web.webView).getLastLoadedUrl());
		web.findViewById(R.id.reload).performClick();
		assertEquals(1, shadowOf(web.webView).getReloadInvocations());
		web.findViewById(R.id.close).performClick();
		assertTrue(web.isFinishing());
	}
}
