package com.caldanix.superkeyboard;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebProgressClient extends WebViewClient {
	final WebActivity activity;

    WebProgressClient(WebActivity paramWebActivity) {
      this.activity = paramWebActivity;
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
      super.onPageStarted(paramWebView, paramString, paramBitmap);
      // Dialog 1 is shown on every page start, redirects included, and dismissed when a page
      // finishes.
      this.activity.showDialog(1);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
      super.onPageFinished(paramWebView, paramString);
      // dismissDialog throws if dialog 1 was never shown; that case is ignored.
      try {
        this.activity.dismissDialog(1);
        return;
      } catch (Exception localException) {
      }
    }
}
