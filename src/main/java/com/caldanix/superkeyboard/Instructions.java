/*
 * Setup screen with two steps. Step one shows a warning dialog whose OK button is handled by
 * WarningDialogListener, and step two opens the system input method picker. A close button ends
 * the activity. On every resume it checks whether any enabled input method belongs to this app's
 * package. It then shows either the enable prompt or the switch prompt.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.caldanix.superkeyboard.pro.R;

public class Instructions extends Activity implements View.OnClickListener
{
	InputMethodManager inputMethodManager = null;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.instructions);

		// Set here before any onResume, which reads it.
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

		findViewById(R.id.step1).setOnClickListener(this);
		findViewById(R.id.step2).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		boolean enabled = false;

		// The loop keeps scanning after a match; a single match is enough to set enabled.
		for (InputMethodInfo info : inputMethodManager.getEnabledInputMethodList())
		{
			if (getPackageName().equals(info.getPackageName()))
			{
				enabled = true;
			}
		}
		updateButtonVisibility(enabled);
	}


	private void updateButtonVisibility(boolean enabled)
	{
		// INVISIBLE rather than GONE keeps the hidden prompt's space, so the layout does not
		// shift.
		findViewById(R.id.enablesk).setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
		findViewById(R.id.switchtosk).setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
	}


	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.step1)
		{
			// Show the warning note dialog
			new AlertDialog.Builder(Instructions.this).setTitle("Important!").setMessage(Html.fromHtml(getString(R.string.warning_note))).setPositiveButton(R.string.ok, new WarningDialogListener(Instructions.this)).create().show();
		} else if (v.getId() == R.id.step2)
		{
			// Show input method picker
			inputMethodManager.showInputMethodPicker();
		} else if (v.getId() == R.id.close)
		{
			finish();
		}
	}
}
