/*
 * Finds the .ttf files in one package's assets for FontList. onPreExecute shows progress dialog 0,
 * and doInBackground walks the asset tree from its root into the shared file list. onPostExecute
 * closes the dialog, installs the preview adapter and attaches the click handler that records a
 * choice. The list is filled off the UI thread and handed to the view only once the walk is over.
 */
package com.caldanix.superkeyboard.font;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.List;

final class FontScanTask extends AsyncTask<String, Object, Boolean> {
	final FontList fontList;
    private final AssetManager assets;
    private final List<File> fontFiles;
    private final ArrayAdapter<File> adapter;
    private final String packageName;

    FontScanTask(FontList fontList, AssetManager assets, List<File> fontFiles,
                 ArrayAdapter<File> adapter, String packageName) {
        this.fontList = fontList;
        this.assets = assets;
        this.fontFiles = fontFiles;
        this.adapter = adapter;
        this.packageName = packageName;
    }

    @Override
    protected final Boolean doInBackground(String[] strings) {

        return scanFonts();
    }

    @Override
    protected final void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        try {
            // Dismissing a dialog that was never shown can throw, so any failure here is ignored.
            fontList.dismissDialog(0);
        } catch (Exception ignored) {
        }

        if (success) {
            fontList.setListAdapter(adapter);
            fontList.getListView().setOnItemClickListener(new FontFileClickListener(this, fontFiles, packageName));
        }


    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        fontList.showDialog(0);
    }

    private Boolean scanFonts() {
        try {
            scanDirectory(assets, new File(""));
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    private void scanDirectory(AssetManager mngr, File path) {
        try {
            // Asset paths are relative, and the empty path lists the asset root.
            String[] list = mngr.list(path.getPath());
            if (list != null) {

                if (list.length != 0) {
                    for (String lname : list) {
                        // Names ending in .ttf are collected, and every other name is descended
                        // into as a possible directory; root entries use the bare name so paths
                        // stay relative.
                        if (lname.endsWith(".ttf"))
                            fontFiles.add(path.getPath().isEmpty() ? new File(lname) : new File(path,lname));
                        else
                            scanDirectory(mngr, path.getPath().isEmpty() ? new File(lname) : new File(path,lname));


                    }

                }
            }
        }catch(Exception ignored) {
        }
    }

    private void showResult(Boolean success) {
        super.onPostExecute(success);

        try {
            fontList.dismissDialog(0);
        } catch (Exception ignored) {
        }

        if (success) {
            fontList.setListAdapter(adapter);
            fontList.getListView().setOnItemClickListener(new FontFileClickListener(this, fontFiles, packageName));
        }


    }
	
	
}
