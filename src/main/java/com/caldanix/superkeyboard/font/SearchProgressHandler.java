/*
 * Runs on the thread that created it and redraws the searcher's progress for every message,
 * whatever its content.
 */
package com.caldanix.superkeyboard.font;

import android.os.Handler;
import android.os.Message;

final class SearchProgressHandler extends Handler {
    final FontSearcher searcher;

    SearchProgressHandler(FontSearcher searcher) {
        this.searcher = searcher;
    }

    public final void handleMessage(Message message) {
        searcher.updateProgress();
    }
}
