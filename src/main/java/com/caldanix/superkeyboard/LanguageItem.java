package com.caldanix.superkeyboard;

import java.util.Locale;

/**
 * One entry of the language screen: the name shown and its locale.
 */
final class LanguageItem {
	final String name;
	final Locale locale;

	LanguageItem(String name, Locale locale) {
		this.name = name;
		this.locale = locale;
	}
}
