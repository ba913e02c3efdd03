/*
 * Closes the menu and resets its state, then asks the system InputMethodManager to show its picker
 * for choosing another keyboard.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputMethodPickerClickListener implements View.OnClickListener {
  final LatinIME ime;
  
  InputMethodPickerClickListener(LatinIME latinIME) {
    this.ime = latinIME;
  }
  
  @Override
  public final void onClick(View v) {
    this.ime.dismissMenu();
    this.ime.resetMenuState();
    ((InputMethodManager)this.ime.getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
  }
}
