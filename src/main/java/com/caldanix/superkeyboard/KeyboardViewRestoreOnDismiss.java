/*
 * Restores keyboard visibility when a popup closes, doing nothing if the switcher or its view is
 * missing.
 */
package com.caldanix.superkeyboard;

import android.view.View;
import android.widget.PopupWindow;

final class KeyboardViewRestoreOnDismiss implements PopupWindow.OnDismissListener {

    final LatinIME ime;

    KeyboardViewRestoreOnDismiss(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onDismiss() {
        // The null checks let this run safely even when no keyboard view has been built.
        if (ime.keyboardSwitcher != null && ime.keyboardSwitcher.getKeyboardView() != null) {
            ime.keyboardSwitcher.getKeyboardView().setVisibility(View.VISIBLE);
        }
    }
}
