package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;

final class ReloadSettingsListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    ReloadSettingsListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    /**
     * The button index is ignored; every click asks the running keyboard to read its settings again.
     */
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.settings.reloadKeyboardSettings();
    }
}
