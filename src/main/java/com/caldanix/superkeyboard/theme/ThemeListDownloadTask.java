/*
 * Fetches the downloadable-theme index off the main thread and fills ThemeDownload's item list
 * from it. onPreExecute shows the progress dialog. doInBackground reads the index line by line,
 * adds one item per usable line and queues a ThemePreviewLoader for it on activity.executor.
 * onPostExecute closes the dialog and either installs the adapter or shows a failure toast. Its
 * cast to Boolean holds because loadThemes returns only Boolean values.
 */
package com.caldanix.superkeyboard.theme;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.a.a_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;


final class ThemeListDownloadTask extends AsyncTask<Object, Object, Object> {
	
	final ThemeDownload activity;
	private final ArrayAdapter<ThemeDownloadItem> adapter;

	ThemeListDownloadTask(final ThemeDownload activity, final ArrayAdapter<ThemeDownloadItem> adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadThemes();
	}

	@Override
	protected final void onPostExecute(Object data) {
		Boolean success = (Boolean) data;
		super.onPostExecute(success);
		try {
			// dismissDialog throws when no progress dialog was shown for this activity, and that
			// exception is ignored here.
			activity.dismissDialog(ThemeDownload.DIALOG_PROGRESS);
		} catch (Exception e) {}
		if (success) {
			activity.setListAdapter(adapter);
		} else {
			Toast.makeText(activity, "List download failed", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(ThemeDownload.DIALOG_PROGRESS);
	}

	private Boolean loadThemes() {
		final com.android.a.b.d con = new com.android.a.b.d();
		InputStream ins = null;
		try {
			ins = con.a(ThemeDownload.addonAddress("https://downloads.example/themes/sk_themes.txt"));
			final BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
			String line;
			while ((line = reader.readLine()) != null) {
				if (!TextUtils.isEmpty(line)) {
					// Each line is a name, a tab, then a link. Lines with fewer than two fields
					// are skipped, and fields past the second are ignored.
					final String[] split = line.split("\t");
					if (split.length > 1) {
						final ThemeDownloadItem t = new ThemeDownloadItem();
						t.name = split[0].trim();
						t.url = split[1].trim();
						try {
							if (t.url.contains("details?id=")) {
								// 11 is the length of "details?id=", so
								// ".../details?id=com.x.theme&hl=en" gives "com.x.theme".
								t.packageName = t.url.substring(t.url.indexOf("details?id=") + 11).split("&")[0];
							}
						} catch (Exception e) {}
						try {
							// status is 0 when the package is installed; the lookup throws for a
							// missing one, which gives 1.
							t.status = activity.getPackageManager().getPackageInfo(t.packageName, 0) != null ? 0 : 1;
						} catch (Exception e) {
							t.status = 1;
						}
						activity.items.add(t);
						if (t.packageName != null) {
							activity.executor.submit(new ThemePreviewLoader(this, t));
						}
					}
				}
			}
			// A failure while opening or reading the stream returns false instead, so
			// onPostExecute shows the toast. Items already added stay in activity.items.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			a_2.a(ins);
		}
	}

	private void showResult(final Boolean data) {
		super.onPostExecute(data);
		try {
			activity.dismissDialog(ThemeDownload.DIALOG_PROGRESS);
		} catch (Exception e) {}
		if (data) {
			activity.setListAdapter(adapter);
		} else {
			Toast.makeText(activity, "List download failed", Toast.LENGTH_SHORT).show();
		}
	}
}
