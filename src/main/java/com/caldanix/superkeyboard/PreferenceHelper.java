/*
 * Reads and writes the keyboard's settings in the app's default SharedPreferences, with one static
 * method per setting, each fetching the store afresh from the Context it is given. Getters return
 * a fixed default when a key is absent, and setters write one or a few keys and save them with
 * commit(), which blocks until the values are written. Some settings, such as the gesture actions,
 * cursor volume and gesture switch, have both a Context form and a form taking an already fetched
 * SharedPreferences; both forms must use the same key and default to agree. The string constants
 * name keyboard layouts and gesture actions that are stored as plain string values.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import com.caldanix.superkeyboard.pro.R;

import java.io.File;

public final class PreferenceHelper {
    /**
     * These are preference key names for other classes; the string values, not the constant names,
     * are what is stored, so changing a value makes saved settings under the old key unreachable.
     */
    public static final String KEY_HEIGHT = "keyheight";
    public static final String FONT_SIZE = "font_size"; 
    
    /**
     * Layout identifiers stored under default_view and secondary_view; QWERTY and CQWERTY are the
     * defaults those two getters fall back to.
     */
    public static final String QWERTY = "qwerty";             
    public static final String CQWERTY = "cqwerty";
    public static final String T9 = "t9";
    public static final String DPAD = "dpad";
    public static final String NONE = "none";	
    
	/**
	 * Gesture action values stored under the gesture_* keys. DPAD_ALT holds the same string as
	 * DPAD, so a stored value cannot tell the two apart.
	 */
	public static final String VOICE = "voice";
	public static final String NEXT_LANG = "nextlang";
	public static final String PREV_LANG = "prevlang";
    public static final String SECONDARY = "secondary";
    public static final String SHIFT = "shift";
    public static final String SYMBOL = "symbol";
    public static final String DISMISS = "dismiss";
    public static final String BACKSPACE = "backspace";
    public static final String DELETE_WORD = "deleteword";
    public static final String RIGHT = "right";
    public static final String LEFT = "left";
    public static final String UP = "up";
    public static final String DOWN = "down"; 
    public static final String SPACE = "space";
    public static final String DPAD_ALT = "dpad";
	
    /**
     * Saved with a synchronous commit(); isFontScanFinished reports false until this has been
     * called with true.
     */
    public static void setFontScanFinished(Context context, boolean finished){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = sharedPref.edit();
        editor.putBoolean("font_scan_finished", finished);
        editor.commit();
    }
    
    public static boolean isFontScanFinished(Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);        
        return sharedPref.getBoolean("font_scan_finished", false);
    }
    
    public static void saveThemeSettings(Context c, String packageName, int type){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        Editor editor = sharedPref.edit();
        editor.putString("theme_pname", packageName);
        editor.putInt("theme_type", type);
        editor.commit();
    }
    
    /**
     * Falls back to this app's own package, which is the same value setLocked and resetCustomTheme
     * write back when they reset the theme.
     */
    public static String getThemePackageName(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPref.getString("theme_pname", c.getPackageName());
    }
    
    /**
     * Pushes the four alpha settings to the view in one call, using the same keys and defaults as
     * the individual getters below: 255 for overall, background and text, and 0 for outline.
     */
    public static void applyKeyboardAlpha(Context c, LatinKeyboardView view){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c);
        int alpha = prefs.getInt("alpha", 255);
        int backgroundAlpha = prefs.getInt("bg_alpha", 255);
        int textAlpha = prefs.getInt("txt_alpha", 255);
        int outlineAlpha = prefs.getInt("outline_alpha", 0);
        view.setAlphas(alpha,backgroundAlpha,textAlpha,outlineAlpha);
    }    
    
    /**
     * getFontTypeface reads the pair back: the package name "file" marks path as a file path, and
     * any other value names an installed package whose assets hold path.
     */
    public static void saveFontSettings(Context c, String packageName, String path){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        Editor editor = sharedPref.edit();
        editor.putString("font_pname", packageName);
        editor.putString("font_path", path);
        editor.commit();
    }
    
    /**
     * Returns null when loading fails in either branch, so callers must handle a null typeface;
     * only the file branch prints the stack trace.
     */
    public static Typeface getFontTypeface(Context c){       
        Typeface typeface = null;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        String packageName = sharedPref.getString("font_pname", "");        
        String path = sharedPref.getString("font_path", "");        

        // "file" is a sentinel package name, so path goes to Compat.createTypeface instead of
        // being looked up in another package's assets.
        if("file".equals(packageName)){
            
            try{
                typeface = Compat.createTypeface(path);
                
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            try{
                // Any failure here, including a removed package, leaves typeface null without logging.
                Resources res = c.getPackageManager().getResourcesForApplication(packageName);
                typeface = Typeface.createFromAsset(res.getAssets(), path);
            }catch(Exception e){            
                //theme package is probably unistalled.
            }
        }
        return typeface;
    }
    
    public static boolean isIgnoreHardKeyboard(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("ignore_hard_kb", false);
	}

    public static boolean isHideInPortrait(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("hide_in_portrait", false);
	}
    
    /**
     * The fallback colour is resolved from resources on every call, so it follows the current
     * resource set until a colour is saved.
     */
    public static int getSuggestColor(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("s_color", c.getResources().getColor(R.color.candidate_recommended));
	} 
    
    public static int getAlpha(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("alpha", 255);
	}
    
    public static int getBackgroundAlpha(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("bg_alpha", 255);
	}
    
    public static int getTextAlpha(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("txt_alpha", 255);
	}
    
    public static int getOutlineAlpha(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("outline_alpha", 0);
	}
    
    /**
     * No range check is made here or in the other alpha setters; the value is stored as given.
     */
    public static void setAlpha(Context c, int alpha) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putInt("alpha", alpha).commit();
	}
    
    public static void setSuggestColor(Context c, int color) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putInt("s_color", color).commit();
	}
    
    public static void setBackgroundAlpha(Context c, int alpha) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putInt("bg_alpha", alpha).commit();
	}
    
    public static void setTextAlpha(Context c, int alpha) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putInt("txt_alpha", alpha).commit();
	}
    
    public static void setOutlineAlpha(Context c, int alpha) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putInt("outline_alpha", alpha).commit();
	}
    
    /**
     * Uses the same key and default as isGestureEnabledForContext, for callers that already hold a
     * SharedPreferences.
     */
    public static boolean isGestureEnabled(SharedPreferences pref){
        
        return pref.getBoolean("enable_gesture", false);
    }
    
    private static boolean isGestureEnabledForContext(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("enable_gesture", false);
	}

    /**
     * A right swipe falls back to SYMBOL while the other three directions fall back to NONE; the
     * SharedPreferences overloads below use the same defaults.
     */
    private static String getGestureLeftAction(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("gesture_left", NONE);
	}
    
    private static String getGestureRightAction(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("gesture_right", SYMBOL);
	}
    
    private static String getGestureUpAction(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("gesture_up", NONE);
	}
    
    private static String getGestureDownAction(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("gesture_down", NONE);
	} 
    
    public static String getGestureLeft(SharedPreferences pref){
        return pref.getString("gesture_left", NONE);
    }
    
    public static String getGestureRight(SharedPreferences pref){
        return pref.getString("gesture_right", SYMBOL);
    }
    
    public static String getGestureUp(SharedPreferences pref){
        return pref.getString("gesture_up", NONE);
    }
    
    public static String getGestureDown(SharedPreferences pref){
        return pref.getString("gesture_down", NONE);
    }

	public static String getDefaultView(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("default_view", QWERTY);
	} 
    
    public static boolean isNoIcon(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("no_icon", false);
	}
    
    /**
     * Also true for null or any unknown string, since only an exact match with QWERTY counts.
     */
    public static boolean isNotQwerty(String defaultView) { 
        return !QWERTY.equals(defaultView);
    }
    
    public static boolean isT9(String defaultView){
        return T9.equals(defaultView);
    }
    
    public static String getSecondaryView(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getString("secondary_view", CQWERTY);
	} 
    
    /**
     * Picks the key for the current orientation and adds 50 to the stored value: the default 50
     * gives (50 + 50) / 100 = 1.0, a stored 0 gives 0.5 and a stored 100 gives 1.5.
     */
    public static float getKeyboardHeightScale(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
        int height = sharedPref.getInt((c.getResources().getConfiguration().orientation 
            == Configuration.ORIENTATION_LANDSCAPE) ? "klandscape" : "kportrait", 50);
        return (50 + height) / 100.0f;
    }
    
    /**
     * Unlike the key height, the stored value is used directly: the default 50 gives 0.5 and a
     * stored 80 gives 0.8.
     */
    public static float getPopupHeightRatio(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        String key = (c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "phlandscape" : "phportrait";
        int height = sharedPref.getInt(key, 50);
        return height / 100.0f;
    }

    /**
     * Writes a boolean under "cqwerty", a key whose text matches the CQWERTY layout constant but
     * which is separate from default_view and secondary_view.
     */
    public static void setCqwertyEnabled(Context c, boolean enabled) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putBoolean("cqwerty", enabled).commit();
	}
    
    public static void setT9Enabled(Context c, boolean enabled){ 
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putBoolean("t9", enabled).commit();
    }
    
    public static void setDefaultView(Context c, String defaultView) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putString("default_view", defaultView).commit();
	} 
    
    public static void setSecondaryView(Context c, String secondaryView) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putString("secondary_view", secondaryView).commit();
	} 
    
    private static boolean isCursorVolumeForContext(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("cursor_volume", false);
	}
    
    public static boolean isCursorVolume(SharedPreferences pref){
        return pref.getBoolean("cursor_volume", false);
    }

    public static boolean isAlienTextEnabled(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("alien_text_enabled", false);
	}
    
    public static void setAlienTextEnabled(Context c, boolean enabled) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putBoolean("alien_text_enabled", enabled).commit();
	}
    
    public static void markExpired(Context c, boolean expired) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        sharedPref.edit().putBoolean("is_expired", true).commit();
    }

    private static boolean isExpired(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("is_expired", false);
    }

    public static int getAlienTextSelection(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getInt("alien_text_selection", 0);
	}
    
    public static void setAlienTextSelection(Context c, int selection) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putInt("alien_text_selection", selection).commit();
	}

    /**
     * Returns an empty string while the feature is off. When it is on, the stored selection
     * indexes the alien_text string array, and a selection outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getAlienText(Context c) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		String msg = "";
		boolean on = sharedPref.getBoolean("alien_text_enabled", false);
		if (on) {
			int textStyle = sharedPref.getInt("alien_text_selection", 0);
			msg = c.getResources().getStringArray(R.array.alien_text)[textStyle];
		}
		return msg;
	}

    /**
     * Compares against the last stored id, which defaults to 0, so an id of 0 counts as not new
     * before any id has been saved.
     */
    private static boolean isNewNotification(Context c, int id) { 
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
        return id != sharedPref.getInt("last_notification_id", 0);
    }
    
    private static void setLastNotificationId(Context c, int id) { 
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);
        Editor editor = sharedPref.edit();
        editor.putInt("last_notification_id", id);
        editor.commit();
    }
    
    /**
     * The lock flag is committed first. Locking also resets the custom look, and unlocking later
     * does not restore it.
     */
    public static void setLocked(Context c, boolean flag){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		sharedPref.edit().putBoolean("is_locked", flag).commit();
        
        //reset custom color and reset theme package to keyboard package
        if(flag){
            // delete() results are ignored, so a custom image file that does not exist causes no
            // error.
            File bgImage = TransparencyPreference.getCustomImageFile(c, 1);
            File txtImage = TransparencyPreference.getCustomImageFile(c, 2);
            bgImage.delete();
            txtImage.delete();
            
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
			Editor editor = preferences.edit();
			editor.putBoolean("customcolor", false);
            editor.putBoolean("custom_txt", false);
			// Turns off custom colour and custom text and points the theme back at this app's own
			// package with type 1, the same values resetCustomTheme writes.
			editor.putString("theme_pname", c.getPackageName());
			editor.putInt("theme_type", 1);
			editor.commit();            
        }
    }

    public static boolean isLocked(Context c){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(c);        
		return sharedPref.getBoolean("is_locked", false);
    }

    /**
     * Deletes the same two custom image files as setLocked and commits the same defaults, but
     * leaves the lock flag unchanged.
     */
    private static void resetCustomTheme(Context c){        
        File portraitBackground = TransparencyPreference.getCustomImageFile(c, 1);
        File landscapeBackground = TransparencyPreference.getCustomImageFile(c, 2);
        portraitBackground.delete();
        landscapeBackground.delete();
        
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(c);
        Editor editor = preferences.edit();
        editor.putBoolean("customcolor", false);
        editor.putBoolean("custom_txt", false);
        editor.putString("theme_pname", c.getPackageName());
        editor.putInt("theme_type", 1);
        editor.commit();
        
    }
}
