/*
 * Checks that this package's input method is both enabled and the default. If either check fails,
 * it opens Instructions, shows a toast and finishes. Otherwise it shows a test screen whose OK and
 * Cancel buttons both close it.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.List;

import com.caldanix.superkeyboard.pro.R;

public class TestActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Holo dialog theme exists only from Honeycomb on.
		if (Compat.SDK_VERSION >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			setTheme(android.R.style.Theme_Holo_Dialog);
		}

		boolean hasInputMethodEnabled = false;
		boolean hasInputMethodDefault = false;

		final InputMethodManager im = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		final List<InputMethodInfo> enabledInputMethods = im
				.getEnabledInputMethodList();

		for (InputMethodInfo i : enabledInputMethods) {
			if (getPackageName().equals(i.getPackageName())) {
				hasInputMethodEnabled = true;
			}
		}

		String defaultInputMethod = "";
		try {
			defaultInputMethod = Settings.Secure.getString(
					getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			// The default input method is stored as a component name that begins with the package
			// name.
			if (defaultInputMethod.startsWith(getPackageName())) {
				hasInputMethodDefault = true;
			}
		} catch (Exception e) {
			e.printStackTrace();

			hasInputMethodDefault = true;
		}

		if (!hasInputMethodEnabled || !hasInputMethodDefault) {

			Intent i = new Intent(TestActivity.this, Instructions.class);
			startActivity(i);
			Toast.makeText(TestActivity.this,
					"Super Keyboard is not your active keyboard.",
					Toast.LENGTH_LONG).show();
			finish();

		}

		setContentView(R.layout.testit_activity);

		findViewById(R.id.ok).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons simply close the screen.
		finish();
	}

}
