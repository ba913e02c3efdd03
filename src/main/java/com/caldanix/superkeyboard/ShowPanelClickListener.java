/*
 * Opens the input method's panel when the attached view is clicked.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {
	final LatinIME ime;
  
	ShowPanelClickListener(LatinIME latinIME) {
		ime = latinIME;
	}
  
  @Override
  public final void onClick(View view) {
		ime.showPanel(true);
  }
}
