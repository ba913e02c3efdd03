/*
 * Keeps the controller's SeekBar in line with the system volume setting for its stream whenever
 * that setting changes elsewhere.
 */
package com.caldanix.superkeyboard;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

final class VolumeObserver extends ContentObserver {
	final VolumeSeekBarController owner;

    VolumeObserver(VolumeSeekBarController owner, Handler handler) {
    	super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (owner.seekBar != null) {
        	// Reads the stored volume for owner.streamType, with 0 as the default. This
        	// setProgress call does not come from the user, so the controller does not write it
        	// back.
        	owner.seekBar.setProgress(Settings.System.getInt(owner.context.getContentResolver(), Settings.System.VOLUME_SETTINGS[owner.streamType], 0));
        }
    }
}
