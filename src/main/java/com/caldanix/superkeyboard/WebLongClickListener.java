/*
 * Long-press handler that consumes every long press on its view, so no default long-press action,
 * such as a context menu, runs.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class WebLongClickListener implements android.view.View.OnLongClickListener {
	final WebActivity activity;

    WebLongClickListener(WebActivity webActivity) {
        activity = webActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
