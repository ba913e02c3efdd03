package com.caldanix.superkeyboard.theme;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.caldanix.superkeyboard.Compat;

/**
 * "Download more themes" under the download list: a market search for keyboard themes.
 */
final class ButtonListener implements View.OnClickListener {

	final ThemeDownload activity;

	ButtonListener(ThemeDownload activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Compat.startActivityNewTask(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=keyboard+theme")));
	}

}
