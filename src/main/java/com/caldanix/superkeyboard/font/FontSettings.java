/*
 * Process-wide holder of the keyboard font settings. load copies the size, the typeface and the
 * custom-text switch from preferences into the single instance. The typeface falls back to
 * Typeface.DEFAULT when PreferenceHelper yields none.
 */
package com.caldanix.superkeyboard.font;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.caldanix.superkeyboard.PreferenceHelper;

public final class FontSettings {
	private static FontSettings INSTANCE = new FontSettings();
	public boolean useDefaultFont = false;
	public int fontSize = 18;
	public Typeface typeface = Typeface.DEFAULT;
	
	private FontSettings() {
		
	}
	public static FontSettings getInstance() {
		return INSTANCE;
	}
	
	public static void load(Context context, SharedPreferences settings) {
		INSTANCE.fontSize = settings.getInt("font_size", INSTANCE.fontSize);
		INSTANCE.typeface = loadTypeface(context);
		// The default font is used unless the "custom_txt" preference is true; when the preference
		// is absent it counts as false.
		INSTANCE.useDefaultFont = !settings.getBoolean("custom_txt", false);
	}
	private static Typeface loadTypeface(Context c) {
		
			Typeface res = PreferenceHelper.getFontTypeface(c);
			if(res==null)
				res = Typeface.DEFAULT;
		return res;
	}

}
