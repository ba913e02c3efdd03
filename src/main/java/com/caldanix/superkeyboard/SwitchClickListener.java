/*
 * Closes the menu, resets its state, then asks the input method to switch input.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {
  final LatinIME ime;
  
  SwitchClickListener(LatinIME latinIME) {
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    this.ime.switchInput();
  }
}
