/*
 * One entry of the downloaded theme list; the list view shows its name.
 */
package com.caldanix.superkeyboard.theme;

import android.net.Uri;

final class ThemeDownloadItem {
	String name = "";
	String packageName = "";
	String url = "";
	int status = 2;
	Uri previewUri = null;

	@Override
	public final String toString() {
		return name;
	}
}
