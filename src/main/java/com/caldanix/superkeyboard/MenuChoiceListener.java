/*
 * Dispatches a menu choice by index. 0 opens the system input method picker, 1 opens settings, 2
 * opens themes, 3 reapplies the current keyboard mode, and 4 quits. Any other index only dismisses
 * the dialog.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

final class MenuChoiceListener implements DialogInterface.OnClickListener {

    final LatinIME ime;

    MenuChoiceListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final DialogInterface di,
            final int position) {
        // Dismissing first means the dialog is gone before the chosen action runs.
        di.dismiss();
        switch (position) {
            case 0:
                // switch keyboard
                ((InputMethodManager) ime.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showInputMethodPicker();
                break;
            case 1:
                ime.openSettings();
                break;
            case 2:
                ime.openThemes();
                break;
            case 3:
                // The third argument is the negation of isInCqwertyOrT9Mode(), so this choice
                // flips that state for the current keyboardMode.
                ime.applyMode(ime.keyboardMode, false, !ime.keyboardSwitcher.isInCqwertyOrT9Mode());
                break;
            case 4:
                ime.quit();
                break;
        }
    }
}
