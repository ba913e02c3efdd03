/*
 * Dialog button handler that sets text picking to the value fixed at construction, whichever
 * button was pressed; it does not dismiss the dialog itself.
 */
package com.caldanix.superkeyboard;

import android.content.DialogInterface;

final class ToggleClickListener implements DialogInterface.OnClickListener {

    private final boolean enabled;
    final LatinIME ime;

    ToggleClickListener(final LatinIME ime, final boolean enabled) {
        this.ime = ime;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ime.setTextPickEnabled(enabled);
    }
}
