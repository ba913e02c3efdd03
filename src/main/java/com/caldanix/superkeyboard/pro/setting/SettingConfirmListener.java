/*
 * Confirms or undoes a pending setting change: the negative button puts the saved previous value
 * back on the pending preference, the positive button applies the layouts, and any other button
 * does nothing.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;

final class SettingConfirmListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    SettingConfirmListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if(which == DialogInterface.BUTTON_NEGATIVE) {
            this.settings.pendingPreference.setValue(this.settings.previousValue);
            return;
        }
        if(which != DialogInterface.BUTTON_POSITIVE) return;
        this.settings.applyLayouts(true);
    }
}
