/*
 * Handles the choice of font source: index 0 asks the system for any file, and any other index
 * opens the installed font-package list.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.font.FontPackageList;

final class FileOrFontPickerListener implements DialogInterface.OnClickListener {
    final LatinIMESettings settings;

    FileOrFontPickerListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if(which == 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // The chosen file comes back to the settings activity under request code 111.
                this.settings.startActivityForResult(intent, 111);
            } catch(Exception e) {
                Toast.makeText(this.settings, "No file manager found, download one first", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=File Manager"));
                Compat.startActivityNewTask(this.settings, intent);
                this.settings.finish();
            }
        } else {
            Intent intent = new Intent(this.settings, FontPackageList.class);
            this.settings.startActivity(intent);
        }
    }
}
