/*
 * Broadcast receiver that reloads the IME's theme on any intent it gets, ignoring the intent's
 * action and extras.
 */
package com.caldanix.superkeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThemeChangeReceiver extends BroadcastReceiver {

    final LatinIME ime;

    ThemeChangeReceiver(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ime.reloadTheme();
    }
}
