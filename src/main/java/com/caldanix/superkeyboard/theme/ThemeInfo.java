package com.caldanix.superkeyboard.theme;

import android.content.pm.ApplicationInfo;
import android.net.Uri;

/**
 * An installed theme in ThemeList: its package, its type code (saved as theme_type) and a preview
 * from the add-on server, if any. Two entries of the same package are equal.
 */
final class ThemeInfo {
	final ApplicationInfo appInfo;
	final int type;
	volatile Uri previewUri = null;

	ThemeInfo(ApplicationInfo appInfo, int type) {
		this.appInfo = appInfo;
		this.type = type;
	}

	@Override
	public final boolean equals(Object o) {
		return o instanceof ThemeInfo && ((ThemeInfo) o).appInfo.packageName.equals(appInfo.packageName);
	}

	@Override
	public final int hashCode() {
		return appInfo.packageName.hashCode();
	}
}
