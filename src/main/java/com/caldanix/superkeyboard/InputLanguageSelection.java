/*
 * Lets the user tick input languages on a preference screen and stores the ticked set as a
 * comma-separated string of language codes under "selected_languages". onCreate builds one
 * checkbox per entry of the paired lang and langvalues resource arrays. It ticks each box whose
 * code appears in the stored string and marks those whose dictionary package is installed. Ticking
 * a box runs onPreferenceClick, which offers a store download when that package is missing.
 * onPause rebuilds the string from the checkboxes by position, so the order of the screen's
 * preferences must match languageItems.
 */
package com.caldanix.superkeyboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.caldanix.superkeyboard.pro.R;

import java.util.ArrayList;
import java.util.Locale;


public class InputLanguageSelection extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
	/**
	 * Same order as the checkboxes added to the preference screen; onPause maps checkbox index i
	 * back to languageItems.get(i).
	 */
	private ArrayList<LanguageItem> languageItems = new ArrayList<LanguageItem>();
	private String selectedLanguages;


	/**
	 * Locales whose string starts with "zh" get one of two fixed names, chosen by whether that
	 * string ends in "tw" in any case, e.g. "zh_tw". Every other locale is named in its own
	 * language, so a German locale gives "Deutsch".
	 */
	public static String getLanguageDisplayName(Locale locale)
	{
		if (locale.toString().startsWith("zh"))
		{
			if (locale.toString().toLowerCase().endsWith("tw"))
				return "\u7e41\u9ad4\u4e2d\u6587";
			else
				return "\u7b80\u4f53\u4e2d\u6587";
		}
		else
			return locale.getDisplayLanguage(locale);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The Holo theme exists only from API level 11.
		if (Compat.SDK_VERSION >= 11)
		{
			setTheme(android.R.style.Theme_Holo);
		}

		addPreferencesFromResource(R.xml.language_prefs);

		// Load enabled languages
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With nothing saved, the empty default splits into a single empty element, which matches
		// no non-empty code, so no box starts ticked.
		selectedLanguages = sharedPrefs.getString("selected_languages", "");
		String[] enabledLangs = selectedLanguages.split(",");

		// Load localized language names
		ArrayList<LanguageItem> listItems = new ArrayList<LanguageItem>();
		int i = 0;
		String language;
		CharSequence[] languageNames = getResources().getTextArray(R.array.lang);
		CharSequence[] languageCodes = getResources().getTextArray(R.array.langvalues);

		// Names and codes are paired by position, so both arrays must list languages in the same
		// order. The codes array needs at least as many entries. i is incremented first, so i-1 is
		// the current index.
		for (CharSequence name : languageNames)
		{
			i++;
			language = String.valueOf(languageCodes[i-1]);
			listItems.add(new LanguageItem(String.valueOf(name), new Locale(language)));
		}

		languageItems = listItems;

		// Create language selection preference items
		PreferenceGroup languageScreen = getPreferenceScreen();
		for (i = 0; i < languageItems.size(); i++)
		{
			CheckBoxPreference currentLanguage = new CheckBoxPreference(this);
			currentLanguage.setOnPreferenceClickListener(this);

			Locale loc = languageItems.get(i).locale;
			currentLanguage.setTitle(languageItems.get(i).name + " - " + getLanguageDisplayName(loc));
			currentLanguage.setChecked(isLanguageSelected(loc, enabledLangs));
			// The key is the locale string; onPreferenceClick reads it back to work out the
			// dictionary language.
			currentLanguage.setKey(loc.toString());

			String locText = loc.toString();
			boolean isTW = loc.getLanguage().equalsIgnoreCase("zh-tw");

			// Dictionary packages are named by the first two characters of the locale string; for
			// example, "fr_ca" is cut to "fr".
			if (locText.length() > 2)
				locText = locText.substring(0, 2);

			if (isTW)
				locText = "zhtw";

			if (hasDictionaryPackage(locText))
			{
				currentLanguage.setSummary(R.string.has_dictionary);
			}

			languageScreen.addPreference(currentLanguage);
		}
	}


	/**
	 * Returns true if the specified language's locale is found in the enabled languages array of language codes.
	 */
	private boolean isLanguageSelected(Locale loc, String[] enabled)
	{
		boolean result = false;
		// Compared to each stored code ignoring case, so "en_US" matches "en_us".
		String code = localeToCode(loc);

		for (int i = 0; i < enabled.length; i++)
		{
			if (code.equalsIgnoreCase(enabled[i]))
			{
				result = true;
				break;
			}
		}

		return result;
	}


	private boolean hasDictionary(Locale loc)
	{
		// Applies the same two-character package-suffix rule as onCreate, for a single locale.
		String locText = loc.toString();
		boolean isTW = loc.getLanguage().equalsIgnoreCase("zh-tw");

		if (locText.length() > 2)
			locText = locText.substring(0, 2);

		if (isTW)
			locText = "zhtw";

		return hasDictionaryPackage(locText);
	}


	/**
	 * Returns a language/country value string that is formatted with the specified locale.
	 */
	private static String localeToCode(Locale locale)
	{
		String country = locale.getCountry();

		// For example, language "en" with country "US" gives "en_US", and with no country just
		// "en".
		return locale.getLanguage() + (TextUtils.isEmpty(country) ? "" : "_" + country);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
	}


	@Override
	protected void onPause()
	{
		super.onPause();

		// Parse through the language list, and save all checked items
		String languages = "";

		// Load to grab new checkbox selections
		PreferenceGroup languageScreen = getPreferenceScreen();
		int languageCount = languageScreen.getPreferenceCount();

		// Every preference on the screen must be a CheckBoxPreference added by onCreate, in
		// languageItems order; both the cast and get(i) depend on this.
		for (int i = 0; i < languageCount; i++)
		{
			CheckBoxPreference pref = (CheckBoxPreference)languageScreen.getPreference(i);

			if (pref.isChecked())
			{
				Locale loc = languageItems.get(i).locale;
				// Each code is followed by a comma, e.g. "en,de,". When onCreate splits the
				// string, the trailing empty element is dropped.
				languages += localeToCode(loc) + ",";
			}
		}

		if (languages.length() <= 0)
		{
			// Putting null removes the key, so the next onCreate falls back to the "" default.
			languages = null;
		}

		// Write result to SharedPreferences
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		editor.putString("selected_languages", languages);
		EditorCompat.applyOrCommit(editor);
	}


	/**
	 * Returns a list of language items built from the language name and code arrays.
	 */
	private ArrayList buildLanguageItems()
	{
		ArrayList<LanguageItem> listItems = new ArrayList<LanguageItem>();
		int i = 0;
		String language;
		CharSequence[] languageNames = getResources().getTextArray(R.array.lang);
		CharSequence[] languageCodes = getResources().getTextArray(R.array.langvalues);

		// Names and codes are paired by position, the same way onCreate pairs them.
		for (CharSequence name : languageNames)
		{
			i++;
			language = String.valueOf(languageCodes[i-1]);
			listItems.add(new LanguageItem(String.valueOf(name), new Locale(language)));
		}

		return listItems;
	}


	void openMarketDetails(String marketItem)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + marketItem));
		startActivityForResult(intent, 0);
		// Finishing right after the launch keeps this screen from staying under the store page.
		finish();
	}


	private boolean hasDictionaryPackage(String language)
	{
		// English needs no package and counts as present. For another language, only a failed
		// lookup clears the result; for example, "de" checks
		// "com.caldanix.superkeyboard.dictionary.de".
		boolean result = true;

		if (!"en".equals(language))
		{
			String packageName = getDictionaryPackagePrefix() + language;
			try
			{
				getPackageManager().getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e)
			{
				result = false;
			}
		}

		return result;
	}


	public static String getDictionaryPackagePrefix()
	{
		return "com.caldanix.superkeyboard.dictionary.";
	}


	private boolean confirmDictionaryDownload(String language, CharSequence name)
	{
		// Returns true when no dialog is needed: the language is English or its package is
		// installed. Otherwise it shows a Yes/Cancel dialog and returns false. The Yes handler
		// receives the two-character language suffix.
		boolean result = true;

		if (!"en".equals(language))
		{
			String packageName = getDictionaryPackagePrefix() + language;
			result = true;
			try
			{
				getPackageManager().getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e)
			{
				String title = "Download " + name + " dictionary?";
				String message = "You selected a dictionary language that requires additional dictionary. Download it?";
				new AlertDialog.Builder(InputLanguageSelection.this).setTitle(title).setMessage(message).setPositiveButton("Yes", new DictionaryDownloadListener(InputLanguageSelection.this, language)).setNegativeButton("Cancel", null).create().show();
				result = false;
			}
		}

		return result;
	}


	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Only a click that leaves the box ticked is checked; unticking returns false at once. The
		// key is cut to the same two-character suffix, and the result of confirmDictionaryDownload
		// becomes this click's return value.
		boolean result = false;

		CheckBoxPreference pref = (CheckBoxPreference)preference;
		if (pref.isChecked())
		{
			String locString = pref.getKey();
			boolean isTW = locString.equalsIgnoreCase("zh-tw");

			if (locString.length() > 2)
				locString = locString.substring(0, 2);

			if (isTW)
				locString = "zhtw";

			result = confirmDictionaryDownload(locString, pref.getTitle());
		}

		return result;
	}
}
