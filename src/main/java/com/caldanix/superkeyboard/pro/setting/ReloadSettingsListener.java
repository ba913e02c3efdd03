package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;

final class ReloadSettingsListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    ReloadSettingsListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    /**
     * The button index is ignored; every click reaches access$300 on the settings activity.
     */
    public final void onClick(DialogInterface dialogInterface, int n) {
        LatinIMESettings.access$300(this.settings);
    }
}
