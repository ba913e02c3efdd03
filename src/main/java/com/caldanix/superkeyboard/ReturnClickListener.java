/*
 * Closes the menu, resets its state, then returns the input method to its keyboard view.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class ReturnClickListener implements View.OnClickListener {
  final LatinIME ime;
  
  ReturnClickListener(LatinIME latinIME) {
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    this.ime.returnToKeyboard();
  }
}
