package com.caldanix.superkeyboard;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The volume dialog: its bar sets the system stream's volume (the stream of key sounds), and a
 * sample plays when the thumb is let go. Cancel puts the volume back.
 */
public class VolumePreference extends SeekBarPreference {
	private VolumeSeekBarController controller;

	public VolumePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		controller = new VolumeSeekBarController(this, getContext(), findSeekBar(view), AudioManager.STREAM_SYSTEM);
	}

	/** One bar here, so no other sample is playing to be stopped. */
	void onSampleStarting(VolumeSeekBarController started) {
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (!positiveResult) controller.restoreVolume();
		controller.release();
	}
}
