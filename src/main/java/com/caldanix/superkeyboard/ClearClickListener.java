/*
 * Closes the menu, resets its state, then clears input through the input method.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
  final LatinIME ime;
  
  ClearClickListener(LatinIME latinIME) {
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    this.ime.clear();
  }
}
