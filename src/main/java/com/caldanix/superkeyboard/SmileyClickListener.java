/*
 * Reads the tapped cell's text, records it through rememberSmiley, then sends it to the editor
 * with sendText. The view must be a TextView.
 */
package com.caldanix.superkeyboard;

import android.view.View;
import android.widget.TextView;

final class SmileyClickListener implements View.OnClickListener {

    final SmileyListAdapter adapter;

    SmileyClickListener(final SmileyListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        final String s = String.valueOf(((TextView) v).getText());
        adapter.ime.rememberSmiley(s);
        adapter.ime.sendText(s);
    }
}
