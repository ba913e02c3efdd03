/*
 * Handles a tap on an installed-theme row's button. When it reads Apply, it saves that theme's
 * package and type as the active theme, broadcasts the theme change, shows dialog 1 and redraws
 * the rows so the Current marker moves.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.caldanix.superkeyboard.PreferenceHelper;

final class ApplyThemeClickListener implements View.OnClickListener {

	final ThemeListAdapter adapter;

	ApplyThemeClickListener(ThemeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		ThemeItemHolder tag = (ThemeItemHolder) v.getTag();
		if (tag != null) {
			ThemeInfo t = adapter.themeList.themes.get(tag.position);
			final Button button = (Button) v;
			// The match ignores case, and a button reading Current does nothing.
			if ("apply".equalsIgnoreCase(String.valueOf(button.getText()))) {
				final InputMethodManager imm = (InputMethodManager) adapter.themeList.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, 0);
				try {
					PreferenceHelper.saveThemeSettings(adapter.themeList, t.appInfo.packageName, t.type);
					Intent intent = new Intent(adapter.themeList.getPackageName() + ".THEME_CHANGE");
					adapter.themeList.sendBroadcast(intent);
					adapter.themeList.showDialog(1);
					((ArrayAdapter<ThemeInfo>) adapter.themeList.getListAdapter()).notifyDataSetChanged();
				} catch (Exception e) {}
			}
		}
	}

}
