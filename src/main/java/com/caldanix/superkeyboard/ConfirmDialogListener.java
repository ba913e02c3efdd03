/*
 * Closes a confirmation dialog and turns off text picking in the IME only for the positive button;
 * any other button just dismisses.
 */
package com.caldanix.superkeyboard;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final LatinIME ime;

    ConfirmDialogListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ime.setTextPickEnabled(false);
        }
    }
}
