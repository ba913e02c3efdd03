package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

/**
 * The keyboard's look, read by resource name from the chosen theme package (theme_pname), falling
 * back to this app's own resources of the same name.
 */
final class KeyboardTheme {
	private final Resources own;
	private final String ownPackage;
	private Resources res;
	private String pkg;
	private final int type;

	KeyboardTheme(Context c) {
		own = c.getResources();
		ownPackage = c.getPackageName();
		pkg = PreferenceHelper.getThemePackageName(c);
		type = PreferenceManager.getDefaultSharedPreferences(c).getInt("theme_type", 1);
		try {
			res = c.getPackageManager().getResourcesForApplication(pkg);
		} catch (Exception e) {
			// the theme package is gone: the built-in look
			res = own;
			pkg = ownPackage;
		}
	}

	private int themeId(String name, String kind) {
		return res.getIdentifier(name, kind, pkg);
	}

	boolean has(String name) {
		return themeId(name, "drawable") != 0;
	}

	Drawable getDrawable(String name) {
		int id = themeId(name, "drawable");
		if (id != 0) return res.getDrawable(id);
		id = own.getIdentifier(name, "drawable", ownPackage);
		return id != 0 ? own.getDrawable(id) : null;
	}

	int getColor(String name) {
		int id = themeId(name, "color");
		if (id != 0) return res.getColor(id);
		id = own.getIdentifier(name, "color", ownPackage);
		return id != 0 ? own.getColor(id) : 0;
	}

	/** Non-zero when the theme's alternate key look is to be used. */
	int getStyle() {
		return type;
	}

	int getThemeType() {
		return type;
	}
}
