package com.caldanix.superkeyboard.theme;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ViewFlipper;

import com.android.a.a_2;
import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.pro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The installed themes (this app's own look among them, through its manifest) with a button to
 * apply one; a second page holds a field to try the keyboard in.
 */
public class ThemeList extends ListActivity {

	final List<ThemeInfo> themes = new ArrayList<ThemeInfo>();
	PackageManager packageManager;
	final ExecutorService executor = Executors.newFixedThreadPool(3);
	boolean loadStarted;

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 0) {
			ProgressDialog progress = new ProgressDialog(this);
			progress.setTitle("Loading themes...");
			progress.setMessage("Please wait...");
			return progress;
		}
		if (id == 1) {
			return new AlertDialog.Builder(this).setTitle(R.string.theme_set_title)
					.setMessage(R.string.theme_set_message)
					.setPositiveButton(R.string.ok, new FinishOnClickListener(this)).create();
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Compat.SDK_VERSION >= 11) {
			setTheme(android.R.style.Theme_Holo);
		}
		setContentView(R.layout.themelist);
		packageManager = getPackageManager();
		ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
		findViewById(R.id.tryit).setOnClickListener(new FlipToEditListener(this, flipper));
		findViewById(R.id.back).setOnClickListener(new FlipToPreviousListener(this, flipper));
		findViewById(R.id.transparency).setOnClickListener(new OpenTransparencySettingsListener(this));
		loadStarted = true;
		new ThemeListLoadTask(this, new ThemeListAdapter(this, this, R.layout.item_preview, themes)).execute();
	}

	/** GO Keyboard themes: packages named com.jb.gokeyboard.theme..., of type 1 as in ThemeDownload. */
	static Collection<ThemeInfo> getInstalledGoKeyboardThemes(ThemeList list) {
		List<ThemeInfo> found = new ArrayList<ThemeInfo>();
		for (ApplicationInfo ai : list.packageManager.getInstalledApplications(0)) {
			if (ai.packageName.startsWith("com.jb.gokeyboard.theme")) found.add(new ThemeInfo(ai, 1));
		}
		return found;
	}

	/** The packages with an activity for the action, once each. */
	static List<ThemeInfo> queryActivityItems(ThemeList list, String action, int type) {
		List<ThemeInfo> found = new ArrayList<ThemeInfo>();
		for (ResolveInfo ri : list.packageManager.queryIntentActivities(new Intent(action), 0)) {
			ThemeInfo t = new ThemeInfo(ri.activityInfo.applicationInfo, type);
			if (!found.contains(t)) found.add(t);
		}
		return found;
	}

	/** The theme's own drawable "preview", or null. */
	static Drawable loadPreviewDrawable(ThemeList list, ApplicationInfo appInfo, int type) {
		try {
			Resources res = list.packageManager.getResourcesForApplication(appInfo);
			int id = res.getIdentifier("preview", "drawable", appInfo.packageName);
			return id != 0 ? res.getDrawable(id) : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** The theme's preview from the add-on server, kept in the cache; throws if there is none. */
	Uri downloadPreview(String packageName) throws Exception {
		File file = new File(new File(getCacheDir(), "previews"), packageName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			InputStream in = new com.android.a.b.d().a(ThemeDownload.addonAddress("http://addons.example/pp/") + packageName);
			// written aside first, so a broken download is not taken for a preview
			File part = new File(file.getPath() + ".part");
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) out.write(buffer, 0, n);
			} finally {
				a_2.a(in);
				a_2.a(out);
			}
			part.renameTo(file);
		}
		return Uri.fromFile(file);
	}
}
