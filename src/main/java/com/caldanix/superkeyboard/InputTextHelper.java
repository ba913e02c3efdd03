package com.caldanix.superkeyboard;

import android.view.inputmethod.InputConnection;

/** Writes text into the editor; a null connection (no editor) does nothing. */
final class InputTextHelper {

	/** Inserts at the cursor after finishing any composing text. */
	static void insertText(InputConnection ic, String text) {
		if (ic == null) return;
		ic.finishComposingText();
		ic.commitText(text, 1);
	}

	/** Commits in place of any composing text. */
	static void commitText(InputConnection ic, String text) {
		if (ic != null) ic.commitText(text, 1);
	}
}
