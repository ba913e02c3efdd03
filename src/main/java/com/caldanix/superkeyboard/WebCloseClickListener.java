/*
 * Click handler that closes the owning WebActivity by finishing it.
 */
package com.caldanix.superkeyboard;

import android.view.View;

final class WebCloseClickListener implements android.view.View.OnClickListener {
	final WebActivity activity;

    WebCloseClickListener(WebActivity webactivity) {
        activity = webactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
