/*
 * Tracks the chosen input languages as a list of locales with a current position, falling back to
 * the system locale when none are chosen. loadPreferences rebuilds the list from shared
 * preferences and must run before the getters mean anything. next and previous move the position
 * cyclically, and saveInputLanguage writes the current tag back so a later load restores it.
 */
package com.caldanix.superkeyboard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Locale;

public final class LanguageSwitcher {

    private LatinIME ime;
    private Locale[] locales;
    private String[] languageTags;
    private String lastSetting;
    private int currentIndex;
    private Locale systemLocale;
    private String defaultLocaleName;

    private Locale overrideLocale;

    public LanguageSwitcher(LatinIME ime) {
        currentIndex = 0;
        this.ime = ime;
        locales = new Locale[0];
    }

    public final Locale[] getLocales() {
    	return locales;
    }

    public final int getLocaleCount() {
        return locales.length;
    }

    /**
     * Moves to the first equal locale; with no match the index is left unchanged.
     */
    private void selectLocale(Locale locale) {
        for (int i = 0; i < locales.length; i++)
            if (locales[i].equals(locale)) {
                currentIndex = i;
                break;
            }

    }

    public final boolean loadPreferences(SharedPreferences prefs) {
        boolean hasChanged = false;
        String selectedLanguages = prefs.getString("selected_languages", null);
        String currentInputLanguage = prefs.getString("input_language", null);
        if (selectedLanguages != null && selectedLanguages.length() > 0) {
            // An unchanged setting string keeps the current list and position and reports no
            // change.
            if (selectedLanguages.equals(lastSetting)) {
                ;
            } else {
                languageTags = selectedLanguages.split(",");
                lastSetting = selectedLanguages;
                buildLocales();
                // Position defaults to the first language, then moves to the saved input_language
                // tag if it is among the selected ones.
                currentIndex = 0;
                if (currentInputLanguage != null) {
                    currentIndex = 0;
                    // locales was just built with one entry per tag, so its length also bounds
                    // languageTags.
                    for (int i = 0; i < locales.length; i++) {
                        if (languageTags[i].equals(currentInputLanguage)) {
                            currentIndex = i;
                            break;
                        }
                    }

                }
                hasChanged = true;
            }
        } else {
            Configuration configuration = ime.getResources().getConfiguration();
            systemLocale = configuration.locale;
            String country = systemLocale.getCountry();
            // Builds names like "en_US", or just "en" when the system locale has no country.
            defaultLocaleName = (new StringBuilder()).append(systemLocale.getLanguage()).append(TextUtils.isEmpty(country) ? "" : new StringBuilder("_").append(country).toString()).toString();
            // Reports a change only if chosen locales were dropped; a later choice of the same
            // languages builds them again.
            lastSetting = null;
            if (locales.length != 0) {
                locales = new Locale[0];
                hasChanged = true;
            }
        }
        return hasChanged;
    }

    private void loadSystemLocale() {
        Configuration config = ime.getResources().getConfiguration();
        systemLocale = config.locale;
        String defaultCountry = systemLocale.getCountry();
        defaultLocaleName = (new StringBuilder()).append(systemLocale.getLanguage()).append(TextUtils.isEmpty(defaultCountry) ? "" : new StringBuilder("_").append(defaultCountry).toString()).toString();
    }

    /**
     * Each tag is read as two-letter language, separator, two-letter country: "en_US" gives en and
     * US, "en" gives no country; tags shorter than two characters throw.
     */
    private void buildLocales() {
        locales = new Locale[languageTags.length];
        for (int i = 0; i < locales.length; i++) {
        	String tag = languageTags[i];
      	  	locales[i] = new Locale(tag.substring(0, 2), tag.length() > 4 ? tag.substring(3, 5) : "");
        }
    }

    public final String getCurrentLanguageTag() {
        // With no chosen locales this returns the system name, which stays null until
        // loadPreferences has taken its empty-selection branch.
        return locales.length != 0 ? languageTags[currentIndex] : defaultLocaleName;
    }

    public final String[] getLanguageTags() {
        return languageTags;
    }

    public final Locale getCurrentLocale() {
    	Locale retval;
    	Locale[] locArray = locales;
        if (locArray.length != 0) {
            retval = locArray[currentIndex];
        } else {
            retval = systemLocale;
        }
        return retval;
    }

    public final Locale getNextLocale() {
        return locales.length == 0 ? systemLocale : locales[(currentIndex + 1) % locales.length];
    }

    public final void setOverrideLocale(Locale locale) {
    	overrideLocale = locale;
    }

    public final Locale getOverrideLocale() {
		return overrideLocale;
    }

    public final Locale getPreviousLocale() {
        // Adding the length keeps the value non-negative before the modulo; e.g. with 3 locales
        // and index 0 the previous is index 2.
        return locales.length != 0 ? locales[(currentIndex - 1 + locales.length) % locales.length] : systemLocale;
    }

    public final void reset() {
        currentIndex = 0;
    }

    /**
     * With no locales the index returns to 0.
     */
    public final void next() {
        int size = locales.length;
        currentIndex++;
        if (currentIndex >= size) {
            currentIndex = 0;
        }
    }

    /**
     * With no locales this leaves -1; no getter reads the index while the list is empty, and a
     * rebuild sets it to 0.
     */
    public final void previous() {
        currentIndex--;
        if (currentIndex < 0) {
            currentIndex = locales.length - 1;
        }
    }

    public final void saveInputLanguage() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ime).edit();
        editor.putString("input_language", getCurrentLanguageTag());
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Upper-cases only the first character, e.g. "english" to "English"; an empty string is
     * returned as is.
     */
    public static String capitalize(String str) {
    		if (str.length() == 0) {
    			return str;
    		} else {
            return (new StringBuilder()).append(Character.toUpperCase(str.charAt(0))).append(str.substring(1)).toString();
    		}
    }
}
