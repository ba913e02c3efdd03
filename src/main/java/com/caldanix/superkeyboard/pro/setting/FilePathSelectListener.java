package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;
import android.content.Intent;

final class FilePathSelectListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;
    private final Intent intent;

    FilePathSelectListener(LatinIMESettings settings, Intent intent) {
        this.settings = settings;
        this.intent = intent;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The intent must carry a data Uri. A content Uri is copied to a private file first. Path
        // and source are stored before the calls below run.
        this.settings.selectedPath = this.settings.copyFontFile(this.intent.getData());
        this.settings.selectedSource = "file";
        this.settings.saveFontChoice(true);
        this.settings.showDialog(LatinIMESettings.DIALOG_FONT_SET);
    }
}
