package com.caldanix.superkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.widget.Button;

import com.caldanix.superkeyboard.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LanguageVoiceTest {

	@Test
	public void tickedLanguagesAreSavedAndTheToolbarSwitchesBetweenThem() {
		ActivityController<InputLanguageSelection> screen = Robolectric.buildActivity(InputLanguageSelection.class).setup();
		for (int i = 0; i < 2; i++) {
			((CheckBoxPreference) screen.get().getPreferenceScreen().getPreference(i)).setChecked(true);
		}
		screen.pause();
		assertEquals("en,ko,", PreferenceManager.getDefaultSharedPreferences(screen.get()).getString("selected_languages", null));
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, null);
		Button lang = (Button) host.ime.candidateContainer.findViewById(R.id.toolbar_lang);
		lang.performClick();
		assertNotNull(host.key('ㅂ'));
		assertEquals("한국어", lang.getText().toString());
		lang.performClick();
		assertNotNull(host.key('q'));
		assertEquals("en", PreferenceManager.getDefaultSharedPreferences(host.ime).getString("input_language", null));
	}

	/** The recogniser's answer, given to the voice activity as the system would. */
	private static void speak(ImeHost host, String... results) {
		host.ime.startVoiceInput();
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity voice = Robolectric.buildActivity(VoiceInputActivity.class, start).setup().get();
		Intent asked = shadowOf(voice).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		shadowOf(voice).receiveResult(asked, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<String>(Arrays.asList(results))));
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	@Test
	public void voiceResultsAreTypedWithSpokenPunctuationOrOfferedAsChoices() {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, null);
		speak(host, "hello comma world");
		assertEquals("Hello, world", host.text());
		PreferenceManager.getDefaultSharedPreferences(host.ime).edit().putBoolean("voice_choices", true).commit();
		ImeHost.idle();
		// the keyboard's window is up, as when the system shows it
		((Activity) host.field.getContext()).getWindowManager().addView(host.ime.getWindow().getWindow().getDecorView(),
				new android.view.WindowManager.LayoutParams());
		speak(host, " one", " two");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("Hello, world two", host.text());
	}
}
