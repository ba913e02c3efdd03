/*
 * Each controller serves one SeekBar and one stream. The constructor reads the stream's maximum
 * and current volume, wires the bar's listener and a VolumeObserver, and loads a sample sound.
 * User moves reach the AudioManager through a Handler post, and release undoes the registrations
 * made in the constructor.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.widget.SeekBar;

/**
 * Binds a SeekBar to one audio stream. User drags set the stream volume, outside changes move the
 * bar, and releasing the thumb plays a sample. originalVolume keeps the volume at bind time for
 * restoreVolume.
 */
public final class VolumeSeekBarController implements SeekBar.OnSeekBarChangeListener, Runnable {
    final VolumePreference preference;
    private AudioManager audioManager;
    Context context;
    private int originalVolume;
    int streamType;
    private Ringtone ringtone;
    SeekBar seekBar;
    private Handler handler;
    private int pendingVolume;
    private ContentObserver volumeObserver;

    public VolumeSeekBarController(VolumePreference preference, Context context, SeekBar seekBar, int streamType) {
        this.preference = preference;

        // Created on the constructing thread, which needs a Looper; the volume writes posted to
        // run are delivered on that thread.
        handler = new Handler();
        volumeObserver = new VolumeObserver(this, handler);
        
        this.context = context;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        this.streamType = streamType;
        this.seekBar = seekBar;
        // The maximum is set before the progress so the current volume is not clamped to the bar's
        // previous maximum. Example: a stream with maximum 15 at volume 7 gives a bar of 0..15
        // positioned at 7.
        seekBar.setMax(audioManager.getStreamMaxVolume(streamType));
        originalVolume = audioManager.getStreamVolume(streamType);
        seekBar.setProgress(originalVolume);
        seekBar.setOnSeekBarChangeListener(this);
    	// Watches only the settings entry for this stream, not its descendants.
    	context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_SETTINGS[streamType]), false, volumeObserver);
        
    	Uri ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI;
    	// The notification stream previews the default notification sound; every other stream
    	// previews the default ringtone.
    	if (streamType == AudioManager.STREAM_NOTIFICATION) {
    		ringtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI;
    	}
    		
    	ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
        // getRingtone can return null; the sample is then skipped in onStopTrackingTouch.
        if (ringtone != null) {
            ringtone.setStreamType(streamType);
        }
    }
    
    private void bindSeekBar(SeekBar seekbar) {
        seekbar.setMax(audioManager.getStreamMaxVolume(streamType));
    	originalVolume = audioManager.getStreamVolume(streamType);
    	seekbar.setProgress(originalVolume);
    	seekbar.setOnSeekBarChangeListener(this);
    	context.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_SETTINGS[streamType]), false, volumeObserver);

        Uri ringtoneUri = Settings.System.DEFAULT_RINGTONE_URI;
    	if (streamType == AudioManager.STREAM_NOTIFICATION) {
    		ringtoneUri = Settings.System.DEFAULT_NOTIFICATION_URI;
    	}
    		
    	ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
        if (ringtone != null) {
            ringtone.setStreamType(streamType);
        }
    }

    public final void release() {
    	stopRingtone();
    	// Unregistering stops outside changes from moving the bar after release.
    	context.getContentResolver().unregisterContentObserver(volumeObserver);
    	seekBar.setOnSeekBarChangeListener(null);
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Only user drags write the volume, so setProgress calls driven by the observer do not
        // loop back into setStreamVolume.
        if (fromUser) {
        	pendingVolume = progress;
            // Dropping any queued run before posting means a fast drag applies only the latest
            // position.
            handler.removeCallbacks(this);
            handler.post(this);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        // Plays only when the sample is not already playing, so repeated releases do not restart
        // it; the preference is notified first and passed this controller.
        if (ringtone != null && !ringtone.isPlaying()) {
        	preference.onSampleStarting(this);
        	ringtone.play();
        }
    }

    @Override
    public final void run() {
    	// With flags 0, the volume changes without showing system UI or playing a sound.
    	audioManager.setStreamVolume(streamType, pendingVolume, 0);
    }

    public final void restoreVolume() {
    	// originalVolume is the value read at bind time, so this undoes every drag made since
    	// then.
    	audioManager.setStreamVolume(streamType, originalVolume, 0);
    }

    private void setPendingVolume(int volume) {
    	pendingVolume = volume;
    	handler.removeCallbacks(this);
    	handler.post(this);
    }

    private void playSample() {
    	preference.onSampleStarting(this);
    	ringtone.play();
    }

    public final void stopRingtone() {
    	if (ringtone != null) ringtone.stop();
    }

	public final SeekBar getSeekBar() {
		return seekBar;
	}
}
