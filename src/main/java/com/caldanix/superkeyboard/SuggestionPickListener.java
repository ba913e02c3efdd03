/*
 * Replaces editor text with the picked suggestion. The pick is added to recentTexts, the old text
 * is deleted and the new text inserted in one batch edit, then candidates are refreshed and the
 * source texts are copied into cachedTexts. Text picking is switched off afterwards when
 * autoDisable is set.
 */
package com.caldanix.superkeyboard;

import android.content.DialogInterface;
import android.view.inputmethod.InputConnection;

final class SuggestionPickListener implements DialogInterface.OnClickListener {

    final LatinIME ime;
    private final String[] suggestions;
    private final InputConnection connection;

    SuggestionPickListener(final LatinIME ime, final String[] suggestions, final InputConnection connection) {
        this.ime = ime;
        this.suggestions = suggestions;
        this.connection = connection;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // which must be a valid index into suggestions.
        final String text = suggestions[which];
        ime.recentTexts.add(text);
        // With a null connection the batch calls are skipped, but deleteText and insertText still
        // receive it.
        if (connection != null) {
            connection.beginBatchEdit();
        }
        ime.deleteText(connection);
        InputTextHelper.insertText(connection, text);
        if (connection != null) {
            connection.endBatchEdit();
        }
        ime.refreshCandidates(true);
        ime.cachedTexts.putAll(ime.textSource.texts);
        // When autoDisable is set, one pick turns text picking off.
        if (ime.autoDisable) {
            ime.setTextPickEnabled(false);
        }
    }
}
