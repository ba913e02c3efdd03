/*
 * Closes the menu, resets its state, then asks the input method to show its layouts.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class LayoutClickListener implements View.OnClickListener {
  final LatinIME ime;
  
  LayoutClickListener(LatinIME latinIME) {
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    this.ime.showLayouts();
  }
}
