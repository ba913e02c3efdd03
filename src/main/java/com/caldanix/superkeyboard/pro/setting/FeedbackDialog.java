/*
 * Creates, but does not show, the five-entry feedback menu that FeedbackClickListener also builds;
 * the index of a tapped entry goes to FeedbackItemListener, and OK only closes the dialog.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.app.AlertDialog;
import android.content.Context;

import com.caldanix.superkeyboard.pro.R;

public final class FeedbackDialog {
	public static AlertDialog createFeedbackDialog(final Context settings) {
	    return new AlertDialog.Builder(settings).setTitle("Feedback & Share").
	    		setCancelable(true).setIcon(R.drawable.icon)
	    		.setItems(new CharSequence[]{"Share", "Rating & Reviews", 
	    				"Twitter", "Facebook", "Email us"}, new FeedbackItemListener(settings))
    		.setPositiveButton(settings.getString(android.R.string.ok), null).create();
	 }
}
