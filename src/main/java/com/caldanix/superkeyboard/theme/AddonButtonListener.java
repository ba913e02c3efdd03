/*
 * Handles an add-on row's button: row 0 opens the theme download screen in this app, and any other
 * row starts a market search for "keyboard" plus the row's name as a new task.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldanix.superkeyboard.Compat;

final class AddonButtonListener implements View.OnClickListener {

	final AddonList activity;
	private final int position;
	private final String entry;

	AddonButtonListener(AddonList activity, int position, String entry) {
		this.activity = activity;
		this.position = position;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v) {
		if (position == 0) {
			activity.startActivity(new Intent(activity, ThemeDownload.class));
		} else {
			// Uri.encode turns the space and any special characters of the name into one query
			// value.
			Compat.startActivityNewTask(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode("keyboard " + entry))));
		}
	}

}
