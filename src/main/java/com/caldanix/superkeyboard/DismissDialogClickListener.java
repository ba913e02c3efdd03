package com.caldanix.superkeyboard;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    final LatinIME ime;

    DismissDialogClickListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final View v) {
        // The list dialog is closed whichever view was clicked.
        ime.listDialog.dismiss();
    }
}
