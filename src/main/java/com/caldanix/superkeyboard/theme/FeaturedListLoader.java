/*
 * On the worker thread, each line of the theme list that has a tab adds its trimmed text before
 * the first tab to activity.items, and lines without a tab are skipped. The boolean result then
 * decides on the main thread whether the adapter is attached or a failure toast is shown.
 */
package com.caldanix.superkeyboard.theme;

import android.os.AsyncTask;
import android.widget.Toast;

import com.android.a.a_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fetches the featured add-ons, the names of the add-on server's theme list ("name<TAB>url"
 * lines), into activity.items off the main thread, with dialog 0 shown meanwhile.
 */
final class FeaturedListLoader extends AsyncTask<Object, Object, Object> {

	final AddonFeaturedDownload activity;
	private final FeaturedDownloadAdapter adapter;

	FeaturedListLoader(AddonFeaturedDownload activity, FeaturedDownloadAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	protected final void onPreExecute() {
		activity.showDialog(AddonFeaturedDownload.DIALOG_PROGRESS);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		InputStream ins = null;
		try {
			ins = new com.android.a.b.d().a(ThemeDownload.addonAddress("https://downloads.example/themes/sk_themes.txt"));
			BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
			for (String line; (line = reader.readLine()) != null;) {
				// Example: a line "Ocean Blue<TAB>x" gives "Ocean Blue"; a line with no tab splits
				// into one element and is skipped.
				String[] split = line.split("\t");
				// activity.items changes on the worker thread while no adapter is attached yet; it
				// is attached only in onPostExecute.
				if (split.length > 1) activity.items.add(split[0].trim());
			}
			// Items read before a failure stay in the list even when false is returned.
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			a_2.a(ins);
		}
	}

	@Override
	protected final void onPostExecute(Object data) {
		try {
			activity.dismissDialog(AddonFeaturedDownload.DIALOG_PROGRESS);
		} catch (Exception e) {}
		// The cast holds because doInBackground returns only Boolean values.
		if ((Boolean) data) {
			activity.setListAdapter(adapter);
		} else {
			Toast.makeText(activity, "List download failed", Toast.LENGTH_SHORT).show();
		}
	}

}
