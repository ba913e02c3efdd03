/*
 * Handles the button on each row of the downloadable-theme list. A button reading Install asks for
 * confirmation, and OK hands the item to VisitLinkListener to open its link. A button reading
 * Apply saves the item's package as the theme, with the type that checkSkinInstalled reports, then
 * broadcasts the theme change, shows the theme-set dialog and redraws the rows. Any other text
 * does nothing.
 */
package com.caldanix.superkeyboard.theme;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

final class DownloadButtonListener implements View.OnClickListener {

	final ThemeDownloadAdapter host;

	DownloadButtonListener(ThemeDownloadAdapter host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		ThemeDownloadViewHolder tag = (ThemeDownloadViewHolder) v.getTag();
		if (tag != null) {
			// tag.position indexes host.activity.items, and a view without a holder tag is
			// ignored.
			ThemeDownloadItem t = host.activity.items.get(tag.position);
			final Button button = (Button) v;
			if ("install".equalsIgnoreCase(String.valueOf(button.getText()))) {
				
				// Cancel passes a null listener, so it only closes the dialog and nothing is
				// opened.
				new AlertDialog.Builder(host.activity)
				.setTitle("Note")
				.setMessage("You are about to navigate to an external link. We are not responsilbe for anything that you will download from these links. Contact us if the link is broken or you have addons that are compatible with Super Keyboard and want to be featured in this list.")
				.setPositiveButton(R.string.ok, new VisitLinkListener(this, t))
				.setNegativeButton(R.string.cancel, null).create().show();
				
			} else if ("apply".equalsIgnoreCase(String.valueOf(button.getText()))) {
				
				final InputMethodManager imm = (InputMethodManager) host.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, 0);
				try {
					PreferenceHelper.saveThemeSettings(host.activity, t.packageName, host.activity.checkSkinInstalled(t));
					Intent intent = new Intent(host.activity.getPackageName() + ".THEME_CHANGE");
					host.activity.sendBroadcast(intent);
					host.activity.showDialog(ThemeDownload.DIALOG_THEME_SET);
					((ArrayAdapter<ThemeDownloadItem>) host.activity.getListAdapter()).notifyDataSetChanged();
				} catch (Exception e) {}
				
			}
		}
		
	}

}
