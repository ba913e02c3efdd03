/*
 * On any dialog button, starts the Instructions activity from the settings screen; the button
 * index is not read, and the settings screen is not finished.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldanix.superkeyboard.Instructions;

final class OpenInstructionsListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    OpenInstructionsListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent( this.settings, Instructions.class);
        this.settings.startActivity(intent);
    }
}
