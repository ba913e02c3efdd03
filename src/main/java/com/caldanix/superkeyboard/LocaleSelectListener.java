/*
 * Moves the locale switcher to the locale picked in a dialog and then applies it. The switcher is
 * advanced with next() until its current locale equals the pick.
 */
package com.caldanix.superkeyboard;

import android.content.DialogInterface;

import java.util.Locale;

final class LocaleSelectListener implements DialogInterface.OnClickListener {

    final LatinIME ime;

    LocaleSelectListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        final Locale locale = ime.localeSwitcher.getLocales()[which];
        // The check runs at most count + 1 times even if nothing matches. For example, with 3
        // locales and the pick two ahead, next() runs twice and the third check breaks.
        int skip = 0;
        // Step through the locales until the chosen one is current
        while (skip < ime.localeSwitcher.getLocaleCount() + 1) {
            if (ime.localeSwitcher.getCurrentLocale().equals(locale)) {
                break;
            } else {
                ime.localeSwitcher.next();
            }
            skip++;
        }
        ime.applyLanguage();
    }
}
