package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import java.io.File;

/** Picks a custom keyboard background image for the current orientation. */
public class BackgroundPreference extends Activity {

	/** The background image of the orientation (Configuration.orientation); it may not exist. */
	public static File getBackgroundFile(Context c, int orientation) {
		return TransparencyPreference.getCustomImageFile(c,
				orientation == Configuration.ORIENTATION_LANDSCAPE ? 2 : 1);
	}
}
