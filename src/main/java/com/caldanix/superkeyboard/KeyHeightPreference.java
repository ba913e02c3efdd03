/*
 * Dialog preference holding two seek bars, for portrait and landscape key height, stored as ints
 * under "kportrait" and "klandscape". Each time the dialog view binds, the bars are looked up
 * again and filled from the saved values, defaulting to 50. Values are written back only when the
 * dialog closes through the positive button.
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

public class KeyHeightPreference extends DialogPreference
{
	private SeekBar portraitSeekBar;
	private SeekBar landscapeSeekBar;
	public static final String portraitKey = "kportrait";
	public static final String landscapeKey = "klandscape";


	public KeyHeightPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Resources res = context.getResources();

		setDialogLayoutResource(R.layout.keyheight_dialog);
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
		portraitSeekBar.setProgress(prefs.getInt(portraitKey, 50));
		landscapeSeekBar.setProgress(prefs.getInt(landscapeKey, 50));
	}


	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		if (positiveResult)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(portraitKey, portraitSeekBar.getProgress());
			editor.putInt(landscapeKey, landscapeSeekBar.getProgress());
			// Each save writes a fresh random UUID to "keyheight", so that value always changes,
			// even when neither slider moved.
			editor.putString("keyheight", UUID.randomUUID().toString());
			// commit writes synchronously before the dialog finishes closing.
			editor.commit();
		}
	}
}
