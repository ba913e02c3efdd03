/*
 * Each time its preference is tapped, builds and shows a new feedback menu with five entries, the
 * same ones FeedbackDialog creates; taps on entries go to FeedbackItemListener.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.Preference;

import com.caldanix.superkeyboard.pro.R;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {
    final LatinIMESettings settings;

    FeedbackClickListener(LatinIMESettings settings) {
        this.settings = settings;
    }

    /**
     * A failure while building or showing the dialog is only printed, and false is returned either
     * way, so the preference's default click handling still runs.
     */
    public final boolean onPreferenceClick(Preference preference) {
        try {
            Context context = this.settings;
            new AlertDialog.Builder(context).setTitle("Feedback & Share").setCancelable(true).setIcon(R.drawable.icon).setItems(new
                CharSequence[]{"Share", "Rating & Reviews", "Twitter", "Facebook", "Email us"}, new FeedbackItemListener(context)).setPositiveButton(context.getString(android.R.string.ok), null).create().show();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
