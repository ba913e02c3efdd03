/*
 * On the OK button of the download notice, opens the item's url in whichever activity handles
 * ACTION_VIEW. The intent is started through Compat.startActivityNewTask from the download
 * activity.
 */
package com.caldanix.superkeyboard.theme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.caldanix.superkeyboard.Compat;

final class VisitLinkListener implements DialogInterface.OnClickListener {

	final DownloadButtonListener parent;
	private final ThemeDownloadItem theme;

	VisitLinkListener(DownloadButtonListener parent, ThemeDownloadItem theme) {
		this.parent = parent;
		this.theme = theme;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final Intent intent = new Intent(Intent.ACTION_VIEW)
		.setData(Uri.parse(theme.url));
		Compat.startActivityNewTask(parent.host.activity, intent);
	}

}
