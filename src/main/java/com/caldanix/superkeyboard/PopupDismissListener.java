/*
 * Reacts to a popup closing by scheduling popupShowing to be cleared.
 */
package com.caldanix.superkeyboard;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
	final LatinIME ime;
  
	PopupDismissListener(LatinIME latinIME) {
		this.ime = latinIME;
	}
  
  @Override
  public final void onDismiss() {
    // The flag is cleared 200 ms later, not at dismissal.
    ime.handler.postDelayed(new PopupDismissRunnable(this), 200L);
  }
}
