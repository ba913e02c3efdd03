/*
 * Clears the input method's popupShowing flag when the delayed run executes.
 */
package com.caldanix.superkeyboard;

final class PopupDismissRunnable implements Runnable {
	final PopupDismissListener owner;
  
	PopupDismissRunnable(PopupDismissListener listener) {
		owner = listener;
	}
  
  @Override
  public final void run() {
		owner.ime.popupShowing = false;
  }
}
