package com.caldanix.superkeyboard.theme;

import android.net.Uri;

/**
 * Runs on activity.executor and writes previewUri from that thread, then has the list's rows bound
 * again on the main thread. On error the field keeps its previous value.
 */
final class ThemePreviewLoader implements Runnable {

	final ThemeListDownloadTask task;
	private final ThemeDownloadItem theme;

	ThemePreviewLoader(ThemeListDownloadTask task, ThemeDownloadItem theme) {
		this.task = task;
		this.theme = theme;
	}

	@Override
	public final void run() {
		try {
			final Uri uri = task.activity.getPreviewUri(theme.packageName);
			theme.previewUri = uri;
			task.activity.runOnUiThread(new ListRefreshRunnable(task.activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
