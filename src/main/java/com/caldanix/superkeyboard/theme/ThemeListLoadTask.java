/*
 * Collects installed themes into themeList.themes while progress dialog 0 is shown. doInBackground
 * first adds the themes from ThemeList's installed-theme lookup, then those that
 * queryActivityItems finds for the first action with type 4. onPostExecute adds a second query's
 * results with type 1 and queues an InstalledThemeUriLoader on themeList.executor for each theme
 * that has appInfo. It then sets the adapter and clears loadStarted.
 */
package com.caldanix.superkeyboard.theme;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.util.List;

final class ThemeListLoadTask extends AsyncTask<Object, Object, Object> {

	final ThemeList themeList;
	private final ArrayAdapter<ThemeInfo> adapter;

	ThemeListLoadTask(ThemeList themeList, ArrayAdapter<ThemeInfo> adapter) {
		this.themeList = themeList;
		this.adapter = adapter;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		themeList.themes.addAll(ThemeList.getInstalledGoKeyboardThemes(themeList));
		final List<ThemeInfo> list = ThemeList.queryActivityItems(themeList, "com.caldanix.superkeyboard.themes", 4);
		if (list != null) {
			for (ThemeInfo t : list) {
				// contains uses ThemeInfo's equals, so a theme that two sources both return is
				// listed once, keeping the entry added first.
				if (!themeList.themes.contains(t)) {
					themeList.themes.add(t);
				}
			}
		}
		return true;
	}

	@Override
	protected final void onPostExecute(Object data) {
		Boolean success = (Boolean) data;
		super.onPostExecute(success);
		try {
			themeList.dismissDialog(0);
		} catch (Exception e) {}
		// This query runs on the main thread after the background pass, so its themes are appended
		// last and are still checked against the ones already listed.
		final List<ThemeInfo> list = ThemeList.queryActivityItems(themeList, "com.betterandroid.betterkeyboard.skins", 1);
		if (list != null) {
			for (ThemeInfo t : list) {
				if (!themeList.themes.contains(t)) {
					themeList.themes.add(t);
				}
			}
		}
		if (themeList.themes != null) {
			try {
				for (ThemeInfo t : themeList.themes) {
					if (t.appInfo != null) {
						// Each loader writes its theme's previewUri from the executor and asks for
						// a rebind of the rows. If the loop or a submit throws, the catch leaves
						// the remaining themes without a loader.
						themeList.executor.submit(new InstalledThemeUriLoader(this, t));
					}
				}
			} catch (Exception e) {}
		}
		if (success) {
			themeList.setListAdapter(adapter);
		}
		// loadStarted is cleared only here, so it stays true through the background pass and the
		// rest of this callback.
		themeList.loadStarted = false;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		themeList.showDialog(0);
	}
	
	private Boolean loadThemes() {
		themeList.themes.addAll(ThemeList.getInstalledGoKeyboardThemes(themeList));
		final List<ThemeInfo> list = ThemeList.queryActivityItems(themeList, "com.caldanix.superkeyboard.themes", 4);
		if (list != null) {
			for (ThemeInfo t : list) {
				if (!themeList.themes.contains(t)) {
					themeList.themes.add(t);
				}
			}
		}
		return true;
	}
	
	private void showResult(final Boolean data) {
		super.onPostExecute(data);
		try {
			themeList.dismissDialog(0);
		} catch (Exception e) {}
		final List<ThemeInfo> list = ThemeList.queryActivityItems(themeList, "com.betterandroid.betterkeyboard.skins", 1);
		if (list != null) {
			for (ThemeInfo t : list) {
				if (!themeList.themes.contains(t)) {
					themeList.themes.add(t);
				}
			}
		}
		if (themeList.themes != null) {
			try {
				for (ThemeInfo t : themeList.themes) {
					if (t.appInfo != null) {
						themeList.executor.submit(new InstalledThemeUriLoader(this, t));
					}
				}
			} catch (Exception e) {}
		}
		if (data) {
			themeList.setListAdapter(adapter);
		}
		themeList.loadStarted = false;
	}

}
