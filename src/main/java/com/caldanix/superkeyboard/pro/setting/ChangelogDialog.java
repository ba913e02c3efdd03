/*
 * Builds, but does not show, a dialog that renders the HTML changelog string resource as styled
 * text in a scrolling view, with a title, the app icon and an OK button that only closes it.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

public final class ChangelogDialog {
	public static AlertDialog createChangelogDialog(final Context settings) {
	    Spanned spanned = Html.fromHtml(settings.getString(R.string.sk_changelog));
	    // The ScrollView lets a changelog longer than the dialog still be read in full.
	    ScrollView scrollView = new ScrollView(settings);
	    TextView textView = new TextView(settings);
	    scrollView.addView(textView);
	    textView.setPadding(5, 5, 5, 5);
	    textView.setText(spanned);
	    return new AlertDialog.Builder(settings).setTitle("What's new?").setCancelable(true).setIcon(R.drawable.icon).setPositiveButton(settings.getString(android.R.string.ok), null).setView(scrollView).create();
	 }

}
