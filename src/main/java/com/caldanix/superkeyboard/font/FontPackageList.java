/*
 * Shows the packages recorded in the font package table, each with its icon and label; tapping one
 * opens FontList for that package. Until the preference marks a font scan as finished, creation
 * also shows dialog 0. Its OK button closes this screen and starts FontSearcher.
 */
package com.caldanix.superkeyboard.font;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

public class FontPackageList extends ListActivity {
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if(id==0) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.font_scan_title)
					.setMessage(R.string.font_scan_message)
					.setPositiveButton(R.string.ok, new StartScanClickListener(this))
					.setNegativeButton(R.string.cancel, null)
					.create();
			return dialog;
		}
		return super.onCreateDialog(id);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Compat.SDK_VERSION >= 11)
			this.setTheme(android.R.style.Theme_Holo);
		if(!PreferenceHelper.isFontScanFinished(this)) {
			showDialog(0);
		}
		PackageManager pm = this.getPackageManager();
		// Names are read once here, and the same array backs both the adapter and the click
		// listener, so positions line up.
		String[] pnames = FontPackageContract.getPackageNames(this);
		setListAdapter(new PackageListAdapter(this, this, R.layout.application_list,
				pnames, pnames, pm));
		getListView().setOnItemClickListener(new PackageClickListener(this, pnames));
	}
	
	
	
}
