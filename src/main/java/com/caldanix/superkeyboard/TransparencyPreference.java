/*
 * Builds the transparency settings screen: a QWERTY preview keyboard gets the current theme and
 * its text and hint colours, is faded by the stored alpha settings, and sits above four
 * AlphaSettings rows, one per part of the keyboard. getCustomImageFile names the stored background
 * image for each orientation.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.caldanix.superkeyboard.pro.R;

import java.io.File;

/** The transparency settings screen: a keyboard drawn as the settings say, and one bar per alpha. */
public class TransparencyPreference extends Activity {
	LatinKeyboardView preview;

	/** The stored custom background image: 1 for portrait, 2 for landscape. */
	static File getCustomImageFile(Context c, int which) {
		// Example: which 2 gives custom_bg2.png in the app's private files directory; the int is
		// not checked, so which 3 would name custom_bg3.png.
		return new File(c.getFilesDir(), "custom_bg" + which + ".png");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transparency);
		preview = (LatinKeyboardView) findViewById(R.id.preview);
		LatinKeyboard keyboard = new LatinKeyboard(this, R.xml.kbd_qwerty, R.id.mode_normal);
		KeyboardTheme theme = new KeyboardTheme(this);
		keyboard.setTheme(theme);
		// The theme's "text_color" and "text_color2" colour the key labels and hints before the
		// keyboard is set on the view.
		keyboard.labelColor = theme.getColor("text_color");
		keyboard.hintColor = theme.getColor("text_color2");
		preview.setKeyboard(keyboard);
		PreferenceHelper.applyKeyboardAlpha(this, preview);
		ViewGroup rows = (ViewGroup) findViewById(R.id.alphas);
		String[] titles = { "Keys", "Background", "Text", "Outline" };
		// Each row gets its title with the index i, so Keys goes with 0 and Outline with 3;
		// reordering titles changes that pairing.
		for (int i = 0; i < titles.length; i++) rows.addView(new AlphaSettings(this, titles[i], i));
	}
}
