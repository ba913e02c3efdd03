/*
 * Click handler that reloads the current page in the owning activity's webView.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class WebReloadClickListener implements android.view.View.OnClickListener {
	final WebActivity activity;

    WebReloadClickListener(WebActivity webactivity) {
        activity = webactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.webView.reload();
    }
}
