/*
 * Dialog button handler that closes the theme list activity; the pressed button does not matter,
 * since which is ignored.
 */
package com.caldanix.superkeyboard.theme;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {

	final ThemeList themeList;

	FinishOnClickListener(ThemeList themeList) {
		this.themeList = themeList;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		themeList.finish();
	}

}
