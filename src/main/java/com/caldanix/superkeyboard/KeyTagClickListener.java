/*
 * Sends a view's tag as input when tapped: numeric tags become one character, other tags are
 * committed as text, then a fixed key code is handled.
 */
package com.caldanix.superkeyboard;

import android.text.TextUtils;
import android.view.View;

final class KeyTagClickListener implements View.OnClickListener {
	final LatinIME ime;
  
	KeyTagClickListener(LatinIME latinIME) {
		this.ime = latinIME;
	}
  
  @Override
  public final void onClick(View view) {
    
    try {
      // A view with no tag falls back to the fixed code 58389.
      String s = String.valueOf(view.getTag() == null ? 58389 : view.getTag());
      if (!TextUtils.isEmpty(s)) {
        // The tag is either a numeric character code or literal text to commit.
        try {
          int i = Integer.valueOf(s).intValue();
          // The parsed number is cast to a char, so only its low 16 bits are sent.
          ime.sendKeyChar((char)(view.getTag() == null ? 58389 : i));
        } catch (Exception e) {
          ime.getCurrentInputConnection().commitText(s, 1);
        }
        // Runs after either branch, never when the tag string is empty.
        ime.handleKeyCode(97);
        return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
