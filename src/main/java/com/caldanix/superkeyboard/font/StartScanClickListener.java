/*
 * OK button of the first-scan prompt: closes the package list and opens FontSearcher, which scans
 * the installed packages and then opens a fresh package list.
 */
package com.caldanix.superkeyboard.font;

import android.content.DialogInterface;
import android.content.Intent;

final class StartScanClickListener implements DialogInterface.OnClickListener {
    final FontPackageList activity;

    StartScanClickListener(FontPackageList activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        Intent intent = new Intent(activity,FontSearcher.class);
        activity.startActivity(intent);
    }
}
