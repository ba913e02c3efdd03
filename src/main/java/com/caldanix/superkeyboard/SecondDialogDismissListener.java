/*
 * Click handler that closes the IME's gridDialog, which must be non-null when clicked.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class SecondDialogDismissListener implements View.OnClickListener {

    final LatinIME ime;

    SecondDialogDismissListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final View v) {
        ime.gridDialog.dismiss();
    }
}
