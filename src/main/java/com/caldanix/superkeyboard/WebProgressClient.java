/*
 * Shows the activity's loading dialog with id 1 when a page starts loading and dismisses it when
 * loading finishes.
 */
package com.caldanix.superkeyboard;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebProgressClient extends WebViewClient {
	final WebActivity activity;

    WebProgressClient(WebActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.showDialog(1);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // dismissDialog throws if dialog 1 was never shown, for example when a finish arrives
      // without a start; that exception is ignored.
      try {
        this.activity.dismissDialog(1);
        return;
      } catch (Exception e) {
      }
    }
}
