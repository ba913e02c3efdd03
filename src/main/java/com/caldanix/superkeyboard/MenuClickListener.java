/*
 * Closes any open menu and resets its state before showing the menu again.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {
	final LatinIME ime;
  
	MenuClickListener(LatinIME latinIME) {
		this.ime = latinIME;
	}
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    this.ime.showMenu();
  }
}
