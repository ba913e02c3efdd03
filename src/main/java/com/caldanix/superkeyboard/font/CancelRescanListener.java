/*
 * Negative button of the rescan prompt: declining closes the searcher without starting the scan
 * thread.
 */
package com.caldanix.superkeyboard.font;

import android.content.DialogInterface;

final class CancelRescanListener implements DialogInterface.OnClickListener {
    final FontSearcher searcher;

    CancelRescanListener(FontSearcher searcher) {
        this.searcher = searcher;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        searcher.finish();
    }
}
