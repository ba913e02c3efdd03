/*
 * Background body of the font search. For each installed package it checks the assets for a .ttf
 * file through FontSearcher.containsFontFile and records each match in the font package table.
 * After each package it updates the searcher's counters and sends a message so the UI thread
 * redraws progress. When the loop ends it marks the scan done in the default preferences, opens
 * FontPackageList and closes the searcher.
 */
package com.caldanix.superkeyboard.font;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.Set;

final class FontScanRunnable implements Runnable {
    final FontSearcher searcher;
    private final Set<String> packages;
    private final PackageManager packageManager;

    FontScanRunnable(FontSearcher searcher, Set<String> packages, PackageManager packageManager) {
        this.searcher = searcher;
        this.packages = packages;
        this.packageManager = packageManager;
    }

    public final void run() {
        searcher.cancelled = false;
        int count = 0;
        for (String pname : packages) {
            if (searcher.cancelled) {
                // Cancelling stops before the next package and skips both the finished flag and
                // the package list.
                return;
            }
            try {
                AssetManager asset = packageManager.getResourcesForApplication(pname).getAssets();
                if (FontSearcher.containsFontFile(asset, new File(""), 0)) {
                    FontPackageContract.insertPackage(searcher, pname);
                    searcher.foundCount++;
                }


            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            count++;
            searcher.scannedCount = count;
            searcher.progressHandler.sendEmptyMessage(0);
        }
        // mark scan finished
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(searcher).edit();
        edit.putBoolean("font_scan_finished", true);
        edit.commit();
        // show the font package list
        searcher.startActivity(new Intent(searcher, FontPackageList.class));
        searcher.finish();
    }
}
