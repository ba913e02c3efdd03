/*
 * Starts the platform's free-form speech recognition with the language from the launching intent
 * and at most five results, then broadcasts the result list, limited to this package, under the
 * package name plus ACTION_RESULTS. The activity finishes on every path, so it never stays on
 * screen.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

/**
 * Asks the platform's speech recogniser for the keyboard and hands its results back as the
 * broadcast the service's VoiceResultsReceiver takes.
 */
public class VoiceInputActivity extends Activity {
	/**
	 * A suffix only: the broadcast action is the package name followed by this, so a package p
	 * gives "p.VOICE_RESULTS".
	 */
	static final String ACTION_RESULTS = ".VOICE_RESULTS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
				.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
				.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
		try {
			// Request code 1 is not checked in onActivityResult.
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			// With no recogniser installed there is no result to wait for, so the activity closes
			// at once.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled or empty recognition sends no broadcast at all.
		if (resultCode == RESULT_OK && data != null) {
			sendBroadcast(new Intent(getPackageName() + ACTION_RESULTS).setPackage(getPackageName())
					.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
							data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)));
		}
		finish();
	}
}
