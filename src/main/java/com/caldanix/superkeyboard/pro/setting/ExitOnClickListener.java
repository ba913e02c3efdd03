package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    ExitOnClickListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    /**
     * Closes the settings activity whichever button was pressed; which is ignored.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.settings.finish();
    }
}
