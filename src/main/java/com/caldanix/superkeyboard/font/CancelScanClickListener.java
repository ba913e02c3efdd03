/*
 * Cancel button handler: sets the flag that the scan loop checks before each package, then closes
 * the searcher.
 */
package com.caldanix.superkeyboard.font;

import android.view.View;

final class CancelScanClickListener implements View.OnClickListener {
    final FontSearcher searcher;

    CancelScanClickListener(FontSearcher searcher) {
        this.searcher = searcher;
    }

    public final void onClick(View view) {
        searcher.cancelled = true;
        searcher.finish();
    }
}
