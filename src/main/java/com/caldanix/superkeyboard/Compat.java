/*
 * Wraps platform calls that may be absent or may throw on some Android releases, so callers get a
 * fallback value instead of an exception. A static block resolves the reflective handles once, at
 * class load. getScreenLayout, getSmallestScreenWidthDp and createTypeface read those handles
 * later and fall back to 0 or null when a lookup failed. The other helpers cover package checks,
 * resource lookup, preference locking, tablet detection, drawable cropping and network state.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;


public final class Compat {
	private static Method CREATE_FROM_FILE_METHOD = null;
	public static Field SCREEN_LAYOUT_FIELD = null;
	/**
	 * Parsed from Build.VERSION.SDK in the static block; it stays 3 if that string does not parse.
	 */
	public static int SDK_VERSION = 3;
	public static Field SMALLEST_WIDTH_FIELD = null ;
	
    static {
        try {
            SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception exception) {
        }
        try {
            // Each lookup sits in its own try, so one missing member does not stop the others; a
            // failed lookup leaves its field null.
            SCREEN_LAYOUT_FIELD = Configuration.class.getDeclaredField("screenLayout");
        } catch (Exception exception) {
        }
        try {
            SMALLEST_WIDTH_FIELD = Configuration.class.getDeclaredField("smallestScreenWidthDp");
        } catch (Exception exception) {
        }
        try {
            CREATE_FROM_FILE_METHOD = Typeface.class.getMethod("createFromFile", String.class);
            // Set once here so that later invoke calls need no further access setup.
            CREATE_FROM_FILE_METHOD.setAccessible(true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private Compat() {}

    /**
     * Returns null instead of throwing when cls itself declares no method with this name and these
     * parameter types; getDeclaredMethod does not search superclasses.
     */
    private static Method getDeclaredMethodOrNull(Class cls, String name, Class... parameterTypes) {
        Method method;
        try {
            method = cls.getDeclaredMethod(name, parameterTypes);
        } catch (Exception exception) {
            exception.printStackTrace();
            method = null;
        }
        return method;
    }

    public static final boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        boolean installed;
        try {
            // getApplicationInfo throws when the package is not installed; any exception,
            // including that one, yields false.
            packageManager.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (Exception exception) {
            installed = false;
        }
        return installed;
    }
    
    /**
     * Returns the resource string, or defaultStr unchanged when the lookup throws, for example for
     * an id that res does not contain.
     */
    public static String getStringOrDefault(Resources res, int id, String defaultStr) {
    	try {
    		defaultStr = res.getString(id);
    	} catch (Exception exception) {
    	}
		
		return defaultStr;
    }
    
    /**
     * Walks the tree depth first. Groups are only descended into and are never enabled or disabled
     * themselves; each leaf is enabled only if its key is one of the four below.
     */
    public static void setPreferencesLocked(Preference pref) {
        boolean locked = true;
    	
        if (pref instanceof PreferenceGroup) {
            PreferenceGroup pgroup = (PreferenceGroup) pref;
            
            for (int i = 0; i < pgroup.getPreferenceCount(); i++) {
                setPreferencesLocked(pgroup.getPreference(i));
            }
        } else {
        	// A null key matches none of these four, so such a leaf is disabled.
        	if (("transparency".equals(pref.getKey())) || ("skin".equals(pref.getKey())) || ("custom_txt".equals(pref.getKey())) || ("customcolor".equals(pref.getKey()))) {
        		locked = false;
        	}

        	pref.setEnabled(locked);
            // A disabled leaf gets this fixed summary, which replaces any summary it had.
            if (! pref.isEnabled()) {
	            pref.setSummary("Setting locked, only available in pro version");
            }
    	}
    }
    
    public static final void startActivityNewTask(Context context, Intent intent) {
        // setFlags replaces every existing flag on the intent; NEW_TASK is what lets startActivity
        // succeed from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static int getScreenLayout(Configuration configuration) {
    	int screenLayout = 0;
    	
        try {
        	// If the field lookup failed, the null field throws here and the method returns 0.
        	screenLayout = ((Integer) SCREEN_LAYOUT_FIELD.get(configuration)).intValue();
        } catch (Exception exception) {
        }
        
        return screenLayout;
    }
    
    private static int getSmallestScreenWidthDp(Configuration configuration) {
    	int dp = 0;
    	
    	try {
            dp = ((Integer) SMALLEST_WIDTH_FIELD.get(configuration)).intValue();
        } catch (Exception exception) {
        }
    	
    	return dp;
    }
        
    public static boolean isTablet(Configuration configuration) {
        boolean isTablet = false;
        
        if (SCREEN_LAYOUT_FIELD != null || SMALLEST_WIDTH_FIELD != null) {
        	// Either test is enough: an xlarge size class, or a smallest width of at least 600dp.
        	// Example: a smallest width of 600 gives true; 480dp with a large but not xlarge size
        	// class gives false.
        	isTablet = ((getScreenLayout(configuration) & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE || (getSmallestScreenWidthDp(configuration) >= 600));
        }
        
        return isTablet;
    }

    private static Drawable renderDrawableWithSize(Drawable drawable, int dx, int dy, int width, int height) {
        return renderDrawableAt(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), dx, dy, width, height);
    }
    
    /**
     * Draws the drawable at srcWidth by srcHeight and keeps only the width by height window that
     * starts at (dx, dy). Example: a 100x100 source with dx 20, dy 10, width 50 and height 40
     * yields source pixels x 20..69 and y 10..49. Opaque drawables use RGB_565 at 2 bytes per
     * pixel; anything else keeps alpha with ARGB_8888.
     */
    public static Drawable renderDrawableAt(Drawable drawable, int srcWidth, int srcHeight, int dx, int dy, int width, int height) {
        drawable.setBounds(0, 0, srcWidth, srcHeight);
        Bitmap bitmap = Bitmap.createBitmap(width, height, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the negative offset moves point (dx, dy) to the bitmap origin;
        // anything outside the bitmap is clipped.
        canvas.translate(-dx, -dy);
        drawable.draw(canvas);
        return new BitmapDrawable(bitmap);
    }
    
    public static boolean isNetworkAvailable(Context context) {
    	boolean available = false;
    	
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Devices without a given radio return no info for it
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Checks isAvailable rather than whether a connection is established, and only for these
        // two network types.
        if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
        	available = true;
        }
        
        return available;
    }
    
    public static Typeface createTypeface(String fileName) {
    	Typeface typeface = null;
    	
        try {
        	// Null when the reflective lookup failed at class load; an invoke failure is printed
        	// and also yields null.
        	if (CREATE_FROM_FILE_METHOD != null) {
        		typeface = (Typeface) CREATE_FROM_FILE_METHOD.invoke(null, fileName);
        	}
        } catch (Exception exception) {
        	exception.printStackTrace();
        }
        
        return typeface;
    }
}
