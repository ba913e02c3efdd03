/*
 * Closes the menu, resets its state, then reapplies the current keyboard mode with the CQWERTY/T9
 * flag inverted.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class ModeToggleClickListener implements View.OnClickListener {
  
  final LatinIME ime;
  
  ModeToggleClickListener(LatinIME latinIME) {
    
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    // The third argument is the inverse of whether the switcher is now in CQWERTY or T9 mode.
    this.ime.applyMode(this.ime.keyboardMode, false, !this.ime.keyboardSwitcher.isInCqwertyOrT9Mode());
  }
}
