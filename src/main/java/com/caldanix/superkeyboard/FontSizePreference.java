/*
 * Dialog preference that edits the stored font size with a seek bar. The bar starts at 0 for size
 * 8, so opening it reads font_size, default 18, and subtracts 8, e.g. 18 becomes progress 10.
 * Closing with the positive button adds 8 back and commits the value, while cancelling leaves the
 * stored size unchanged.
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

public class FontSizePreference extends DialogPreference
{
	private SeekBar seekBar;

	public FontSizePreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		Resources r = context.getResources();
		// dialog layout
		setDialogLayoutResource(R.layout.fontsize_dialog);

		// Falls back to the English labels if the platform strings cannot be read through Compat.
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
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
		int size = pref.getInt("font_size", 18);

		// the seek bar starts at the minimum font size of 8
		seekBar.setProgress(size - 8);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult)
	{
		if(positiveResult)
		{
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
					getContext()).edit();
			// Progress 0 is saved as size 8, the smallest value this dialog can store.
			editor.putInt("font_size", seekBar.getProgress()
					+ 8);
			editor.commit();
		}

	}
}
