/*
 * Turns the chosen feedback item into an intent and starts it as a new task from the held context.
 * Share and tweet carry the app name with its store page, the Facebook item carries the page
 * alone, the store item opens the market listing, and any index other than 0 to 3 composes an
 * e-mail. When no app takes the intent, a short toast says so.
 */
package com.caldanix.superkeyboard.pro.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.caldanix.superkeyboard.Compat;
import com.caldanix.superkeyboard.pro.R;

/**
 * The feedback items: 0 share, 1 the store page, 2 a tweet, 3 a Facebook post, 4 an e-mail whose
 * address the user fills in.
 */
final class FeedbackItemListener implements DialogInterface.OnClickListener {
    final Context context;

    FeedbackItemListener(Context context) {
        this.context = context;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // The page address is built from the package name, so it follows whichever package this
        // build runs as.
        String page = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        String text = context.getString(R.string.app_name) + " " + page;
        Intent intent;
        switch (which) {
        case 0:
            intent = Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), "Share");
            break;
        case 1:
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            break;
        case 2:
            // Uri.encode escapes the spaces, ":" and "/" of the text so it stays one query value.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
            break;
        case 3:
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(page)));
            break;
        default:
            // A bare mailto: leaves the recipient empty for the user to fill in; only the subject
            // is set.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
            break;
        }
        try {
            Compat.startActivityNewTask(context, intent);
        } catch (ActivityNotFoundException e) {
            // Covers a device with no market, browser or mail app for the chosen intent.
            Toast.makeText(context, "No app found for this", Toast.LENGTH_SHORT).show();
        }
    }
}
