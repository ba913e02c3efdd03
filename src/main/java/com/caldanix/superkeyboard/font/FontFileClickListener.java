/*
 * Handles a tap on a font in the list. It records the chosen file's path and package on the
 * FontList activity and shows its confirmation dialog; FontList saves these values when it stops.
 */
package com.caldanix.superkeyboard.font;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.util.List;

final class FontFileClickListener implements AdapterView.OnItemClickListener {
    private final List<File> fontFiles;
    private final String packageName;
    final FontScanTask scanTask;

    FontFileClickListener(FontScanTask scanTask, List<File> fontFiles, String packageName) {
        this.scanTask = scanTask;
        this.fontFiles = fontFiles;
        this.packageName = packageName;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position maps straight into the list that the preview adapter shows, since both
        // share it.
        File newFile = fontFiles.get(i);
        scanTask.fontList.fontChosen = true;
        scanTask.fontList.packageName = packageName;
        scanTask.fontList.path = newFile.getPath();

        scanTask.fontList.showDialog(1);
    }
}
