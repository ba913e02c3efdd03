/*
 * Shows a web page in a window without a title: the intent's data address loads into the WebView,
 * whose page events go to WebProgressClient and long presses to WebLongClickListener, while the
 * reload and close buttons get listeners that share this activity and its webView field.
 */
package com.caldanix.superkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.caldanix.superkeyboard.pro.R;

/** The in-app web page of the intent's address, with reload and close buttons; dialog 1 shows while a page loads. */
public class WebActivity extends Activity {
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.web_activity);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebProgressClient(this));
		webView.setOnLongClickListener(new WebLongClickListener(this));
		findViewById(R.id.reload).setOnClickListener(new WebReloadClickListener(this));
		findViewById(R.id.close).setOnClickListener(new WebCloseClickListener(this));
		// Without data the view stays blank and only the buttons do anything.
		if (getIntent().getData() != null) webView.loadUrl(getIntent().getDataString());
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is not checked, so every dialog id gets the same "Loading" progress dialog.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage("Loading");
		return dialog;
	}
}
