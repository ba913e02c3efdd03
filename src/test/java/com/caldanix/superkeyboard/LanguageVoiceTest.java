/*
 * Tests the language screen and voice input against a running keyboard. Ticks saved when the
 * screen pauses must reach the toolbar language button of an ImeHost. With two languages the
 * button switches between them; with three it opens a list. The voice tests feed recogniser
 * results through the voice activity and check the typed text or the choice dialog.
 */
package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;
import com.caldanix.superkeyboard.pro.setting.SettingsAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LanguageVoiceTest {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tickedLanguagesAreSavedAndReachTheRunningKeyboard() throws Exception {
		ActivityController<InputLanguageSelection> screen = Robolectric.buildActivity(InputLanguageSelection.class).setup();
		View decor = screen.get().getWindow().getDecorView();
		SettingsAppTest.savePng(decor, 470, "target/languages.png");
		Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(drawn));
		TextView title = (TextView) screen.get().getListView().getChildAt(0).findViewById(android.R.id.title);
		int[] at = new int[2];
		title.getLocationInWindow(at);
		// The title's text and the background 4 px inside the right edge, at the title's
		// mid-height, must differ in luminance by more than 0.5.
		int back = drawn.getPixel(decor.getWidth() - 4, at[1] + title.getHeight() / 2);
		assertTrue(Math.abs(Color.luminance(title.getCurrentTextColor()) - Color.luminance(back)) > 0.5);
		for (int i = 0; i < 2; i++) {
			((CheckBoxPreference) screen.get().getPreferenceScreen().getPreference(i)).setChecked(true);
		}
		// Pausing the screen commits the two ticks as "en,ko,".
		screen.pause();
		assertEquals("en,ko,", PreferenceManager.getDefaultSharedPreferences(screen.get()).getString("selected_languages", null));
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		Button lang = (Button) host.ime.candidateContainer.findViewById(R.id.toolbar_lang);
		// Each press moves to the next selected language: first Korean, shown by a ㅂ key and the
		// 한국어 label, then back to English.
		lang.performClick();
		assertNotNull(host.key('ㅂ'));
		assertEquals("한국어", lang.getText().toString());
		lang.performClick();
		assertNotNull(host.key('q'));
		assertEquals("en", PreferenceManager.getDefaultSharedPreferences(host.ime).getString("input_language", null));
		screen = Robolectric.buildActivity(InputLanguageSelection.class).setup();
		((CheckBoxPreference) screen.get().findPreference("de")).setChecked(true);
		screen.pause();
		// With de also ticked, the press shows a dialog listing all three languages, Deutsch last.
		lang.performClick();
		ListView names = ShadowAlertDialog.getLatestAlertDialog().getListView();
		assertEquals(3, names.getCount());
		assertEquals("Deutsch", names.getItemAtPosition(2));
		// all cleared, then the same three ticked again
		for (boolean on : new boolean[] { false, true }) {
			screen = Robolectric.buildActivity(InputLanguageSelection.class).setup();
			for (String code : new String[] { "en", "ko", "de" }) ((CheckBoxPreference) screen.get().findPreference(code)).setChecked(on);
			screen.pause();
		}
		// After all three are cleared and ticked again, the keyboard holds three locales.
		assertEquals(3, host.ime.localeSwitcher.getLocaleCount());
	}

	/** The recogniser's answer, given to the voice activity as the system would. */
	private static void speak(ImeHost host, String... results) {
		// Starts voice input and sets up the activity it launches. That activity must ask for
		// ACTION_RECOGNIZE_SPEECH, and the given phrases are returned to it as EXTRA_RESULTS.
		host.ime.startVoiceInput();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity voice = Robolectric.buildActivity(VoiceInputActivity.class, start).setup().get();
		Intent asked = shadowOf(voice).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		shadowOf(voice).receiveResult(asked, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(results))));
		// 200 ms of looper time lets the delivered result reach the field.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	@Test
	public void voiceResultsAreTypedWithSpokenPunctuationOrOfferedAsChoices() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, null);
		speak(host, "hello comma world");
		// "comma" becomes the mark and the sentence flag capitalises the first word.
		assertEquals("Hello, world", host.text());
		PreferenceManager.getDefaultSharedPreferences(host.ime).edit().putBoolean("voice_choices", true).commit();
		ImeHost.idle();
		// the keyboard's window is up, as when the system shows it
		((Activity) host.field.getContext()).getWindowManager().addView(host.ime.getWindow().getWindow().getDecorView(),
				new android.view.WindowManager.LayoutParams());
		// With voice_choices on, the two results are offered in a dialog; item 1 adds " two",
		// leading space included.
		speak(host, " one", " two");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Hello, world two", host.text());
	}
}
