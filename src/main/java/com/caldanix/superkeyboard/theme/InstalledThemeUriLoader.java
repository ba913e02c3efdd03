package com.caldanix.superkeyboard.theme;

import android.net.Uri;

/**
 * Runs on themeList.executor and writes entry.previewUri from that thread, then has the list's rows
 * bound again on the main thread. On error the field keeps its old value.
 */
final class InstalledThemeUriLoader implements Runnable {

	final ThemeListLoadTask task;
	private final ThemeInfo entry;

	InstalledThemeUriLoader(ThemeListLoadTask task, ThemeInfo entry) {
		this.task = task;
		this.entry = entry;
	}

	@Override
	public final void run() {
		try {
			final Uri uri = task.themeList.downloadPreview(entry.appInfo.packageName);
			entry.previewUri = uri;
			task.themeList.runOnUiThread(new ListRefreshRunnable(task.themeList));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
