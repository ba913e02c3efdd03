/*
 * Dialog preference that edits gesture_level with a seek bar, using the stored value directly as
 * progress, with 5 when nothing is saved yet. Only a positive close writes the bar's value back,
 * committed right away; cancelling keeps the old level. The seek bar reference is set when the
 * dialog view is bound and read when it closes.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.caldanix.superkeyboard.pro.R;

public class GestureSensitivityPreference extends DialogPreference
{

	private SeekBar seekBar;

	public GestureSensitivityPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Resources r = context.getResources();

		// dialog layout
		setDialogLayoutResource(R.layout.gesture_sensitivity_dialog);

		// Uses the platform OK and Cancel labels through Compat, with English text as a fallback.
		setPositiveButtonText(Compat.getStringOrDefault(r,
				android.R.string.ok, "OK"));
		setNegativeButtonText(Compat.getStringOrDefault(r,
				android.R.string.cancel, "Cancel"));

	}

	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);

		seekBar = (SeekBar) view.findViewById(R.id.seekbar1);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		int level = prefs.getInt("gesture_level",
				5); 
		seekBar.setProgress(level);

	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		if(positiveResult)
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					getContext()).edit();
			// Saved with no offset, unlike the font size dialog, so progress and stored level are
			// the same number.
			editor.putInt("gesture_level", seekBar.getProgress());
			editor.commit();

		}
	}
}
