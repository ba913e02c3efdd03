/*
 * Lists the .ttf files found in the assets of the package named by the "pname" extra, with a
 * preview of each. FontScanTask walks those assets behind progress dialog 0 and then installs the
 * list. Tapping a file stores its path and package here and opens dialog 1. If such a choice was
 * made, onStop saves the pair through PreferenceHelper. onStart clears the flag, so a later stop
 * without a new choice saves nothing.
 */
package com.caldanix.superkeyboard.font;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontList extends ListActivity {
	
	boolean fontChosen = false;
	String packageName,path;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		if(id==0) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setTitle("Looking for font files...");
			progress.setMessage("Please wait...");
			return progress;
		}
		if(id==1) {
			AlertDialog dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.font_set_title)
					.setMessage(R.string.font_set_message)
					.setPositiveButton(R.string.ok, null)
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
        // Without a package name there is nothing to scan, so the activity closes.
        if (getIntent()!=null && getIntent().hasExtra("pname")) {
        }else {
        	finish();
        	return;
        }
		String pname = getIntent().getStringExtra("pname");
		List<File> fonts = new ArrayList<File>();
		PackageManager pm = getPackageManager();
		AssetManager asset=null;
    	// Any failure to load the other package's resources, such as an unknown package name, also
    	// closes the activity.
    	try {
    		asset = pm.getResourcesForApplication(pname).getAssets();
    		
		}catch(Exception ex) {
			finish();
			return;
		}
		ArrayAdapter<File> adapter = new FontPreviewAdapter(this, this, R.layout.item, fonts, fonts, asset);
		new FontScanTask(this, asset, fonts, adapter, pname).execute(new String[]{});
	}
	@Override
	protected void onStop() {
		super.onStop();
		
		if(!fontChosen)
			return;
		if(path!=null && packageName!=null) {
			PreferenceHelper.saveFontSettings(this, packageName, path);
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		fontChosen = false;
	}

}
