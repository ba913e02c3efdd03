/*
 * Starts the scan thread that FontSearcher built but held back until the rescan is confirmed. A
 * Thread can be started only once.
 */
package com.caldanix.superkeyboard.font;

import android.content.DialogInterface;

final class ScanConfirmListener implements DialogInterface.OnClickListener {
    final FontSearcher searcher;
    private final Thread scanThread;

    ScanConfirmListener(FontSearcher searcher, Thread scanThread) {
        this.searcher = searcher;
        this.scanThread = scanThread;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        scanThread.start();
    }
}
