package com.caldanix.superkeyboard;

import java.util.Locale;

/** A language the language screen offers: its name and locale. */
final class LanguageItem {
	final String name;
	final Locale locale;

	LanguageItem(String name, Locale locale) {
		this.name = name;
		this.locale = locale;
	}
}
