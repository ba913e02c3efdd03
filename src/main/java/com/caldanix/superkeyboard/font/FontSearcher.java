/*
 * Scans every installed package for bundled fonts and shows live progress. onCreate collects the
 * package names, sizes the progress bar and builds a thread that runs FontScanRunnable. The thread
 * starts at once on a first scan, or only after the user confirms if the preference says a scan
 * already finished. The worker writes scannedCount and foundCount and messages progressHandler,
 * which calls updateProgress on the UI thread. The cancel button sets cancelled, which the worker
 * checks between packages.
 */
package com.caldanix.superkeyboard.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FontSearcher extends Activity {
	SeekBar progressBar = null;
	TextView statusText = null;
	TextView foundText = null;
	int totalPackages = 0;
	int scannedCount = 0;
	int foundCount = 0;
	boolean cancelled = false;
	/**
	 * It is created with the activity, so its messages are handled on the thread that built the
	 * activity.
	 */
	Handler progressHandler = new SearchProgressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Compat.SDK_VERSION >= 11)
			this.setTheme(android.R.style.Theme_Holo);
		setContentView(R.layout.searchfonts);
		statusText = (TextView)findViewById(R.id.txt);
		progressBar = (SeekBar) findViewById(R.id.progress);
		foundText = (TextView)findViewById(R.id.foundtxt);
	
		PackageManager packageManager = getPackageManager();
        // A set drops duplicate names, so the total matches what the worker iterates.
        Set<String> pnameSet=new HashSet<String>();
        
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos)
        {
        	pnameSet.add(packageInfo.packageName);
        }
        totalPackages = pnameSet.size();
        progressBar.setMax(pnameSet.size());

		Thread scanThread = new Thread(new FontScanRunnable(this, pnameSet, packageManager));
		if(PreferenceHelper.isFontScanFinished(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Rescan?");
			builder.setMessage("Looks like you have previously scanned your phone for fonts. Normally you only scan once, then the app will automatically checks newly installed packages. Are you sure you want to re-scan?");
			builder.setPositiveButton(R.string.ok, new ScanConfirmListener(this, scanThread));
			builder.setNegativeButton(R.string.cancel, new CancelRescanListener(this));
			builder.create().show();
		}else {
			scanThread.start();
		}
		findViewById(R.id.cancel).setOnClickListener(new CancelScanClickListener(this));
	}
	
	/**
	 * Reports whether a .ttf file lies under the given asset path. The search is depth-first and
	 * covers at most six levels, level 0 to 5.
	 */
	public static boolean containsFontFile(AssetManager mngr, File path, int level) {
		if(level>5)
			return false;
		try {
			String[] list = mngr.list(path.getPath());
			if (list != null) 
            {
				// Directories with more than 100 entries are skipped whole, and only names without
				// a dot are descended into, which bounds the work done per package.
				if (list.length != 0 && list.length<=100) {
					for (String lname: list) {
						if (lname.endsWith(".ttf")) {
							return true;
						}
						else
							if (!lname.contains(".")) {
									File childPath = path.getPath().isEmpty() ? new File(lname) : new File(path,lname);
									if (containsFontFile(mngr, childPath,level+1))
										return true;
							}
						}
			}
            }
            
		}catch(Throwable ex) {
			
		}
		return false;
	}

	void updateProgress() {
		progressBar.setProgress(scannedCount);
		statusText.setText(scannedCount + " / "+totalPackages);
		foundText.setText("Found: " + foundCount);
	}
}
