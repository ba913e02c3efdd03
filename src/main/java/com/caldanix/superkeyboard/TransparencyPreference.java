package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Context;

import java.io.File;

/** The transparency and custom image settings screen. */
public class TransparencyPreference extends Activity {

	/** The stored custom image: 1 the background, 2 the key text image. */
	static File getCustomImageFile(Context c, int which) {
		return new File(c.getFilesDir(), which == 1 ? "custom_bg.png" : "custom_txt.png");
	}
}
