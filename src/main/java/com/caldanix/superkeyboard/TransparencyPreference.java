package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/** The transparency and custom image settings screen. */
public class TransparencyPreference extends Activity {

	/** The stored custom background image: 1 for portrait, 2 for landscape. */
	static File getCustomImageFile(Context c, int which) {
		return new File(c.getFilesDir(), "custom_bg" + which + ".png");
	}
}
