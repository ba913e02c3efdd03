/*
 * Dialog preference holding two seek bars, for portrait and landscape padding height, stored as
 * ints under "phportrait" and "phlandscape". Each bind fills the bars from saved values, and only
 * a positive close writes them back.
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

import java.util.UUID;

public class KeyPaddingHeightPreference extends DialogPreference
{
	private SeekBar portraitSeekBar;
	private SeekBar landscapeSeekBar;
	public static final String portraitPaddingKey = "phportrait";
	public static final String landscapePaddingKey = "phlandscape";


	public KeyPaddingHeightPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Resources res = context.getResources();

		setDialogLayoutResource(R.layout.paddingheight_dialog);
		setPositiveButtonText(Compat.getStringOrDefault(res, android.R.string.ok, "OK"));
		setNegativeButtonText(Compat.getStringOrDefault(res, android.R.string.cancel, "Cancel"));
	}


	@Override
	protected void onBindDialogView(View view)
	{
		super.onBindDialogView(view);
		// Reassigned on every bind. onDialogClosed reads these fields, so it relies on the dialog
		// view having been bound first.
		portraitSeekBar = (SeekBar)view.findViewById(R.id.seekbar1);
		landscapeSeekBar = (SeekBar)view.findViewById(R.id.seekbar2);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Unsaved, both start at 50, the default PreferenceHelper.getPopupHeightRatio reads.
		portraitSeekBar.setProgress(prefs.getInt(portraitPaddingKey, 50));
		landscapeSeekBar.setProgress(prefs.getInt(landscapePaddingKey, 50));
	}


	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		if (positiveResult)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(portraitPaddingKey, portraitSeekBar.getProgress());
			editor.putInt(landscapePaddingKey, landscapeSeekBar.getProgress());
			// Writes the same "keyheight" key that KeyHeightPreference writes, so saving either
			// dialog gives that key a new random value.
			editor.putString("keyheight", UUID.randomUUID().toString());
			// commit writes synchronously, like the key-height dialog.
			editor.commit();
		}
	}
}
