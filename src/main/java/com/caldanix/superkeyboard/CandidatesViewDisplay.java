/*
 * Shows a hint by inflating a layout resource, installing it as the input method's candidates view
 * and marking the hint as shown.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

final class CandidatesViewDisplay implements Hints.Display {
	final LatinIME ime;
  
	CandidatesViewDisplay(LatinIME latinIME) {
		ime = latinIME;
	}
  
  @Override
  public final void show(int layoutId)
  {
    LayoutInflater inflater = (LayoutInflater)ime.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, so the layout's root view itself becomes the candidates view.
    View view = inflater.inflate(layoutId, null);
    ime.setCandidatesView(view);
    ime.setCandidatesViewShown(true);
    ime.setHintShown(true);
  }
}
