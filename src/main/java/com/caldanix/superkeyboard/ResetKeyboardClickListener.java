/*
 * On click, closes popups, resets the keyboard, then opens settings, in that order.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class ResetKeyboardClickListener implements View.OnClickListener {

    final LatinIME ime;

    ResetKeyboardClickListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final View v) {
        ime.dismissPopups();
        ime.resetKeyboard();
        ime.openSettings();
    }
}
