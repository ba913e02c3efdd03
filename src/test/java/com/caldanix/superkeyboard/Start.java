package com.caldanix.superkeyboard;

import android.text.InputType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start: the keyboard in a text field. Taps the keys named in -Dstart.input (characters, and
 * {shift} {delete} {enter} {symbols} {space} {pad} {cursor} {left} {right} {lang}), with the input
 * language -Dstart.lang (e.g. ko), then prints the field's text and saves the keyboard as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private static final String[] NAMES = { "shift", "delete", "enter", "symbols", "space", "pad", "cursor",
			"left", "right", "lang" };
	private static final int[] CODES = { LatinKeyboardView.KEY_CODE_SHIFT, -5, 10, -2, 32, -994, -998, -100,
			-101, -1001 };

	@Test
	public void run() throws Exception {
		ImeHost host = new ImeHost(InputType.TYPE_CLASS_TEXT, System.getProperty("start.lang"));
		Matcher m = Pattern.compile("\\{(\\w+)\\}|(.)", Pattern.DOTALL).matcher(System.getProperty("start.input", ""));
		while (m.find()) {
			if (m.group(2) != null) {
				host.type(m.group(2));
				continue;
			}
			int i = java.util.Arrays.asList(NAMES).indexOf(m.group(1));
			if (i < 0 || !host.tap(CODES[i])) System.out.println("No key {" + m.group(1) + "} here");
		}
		System.out.println("Field: " + host.text());
		String png = System.getProperty("start.png", "target/keyboard.png");
		host.savePng(png);
		System.out.println("Keyboard: " + png);
	}
}
