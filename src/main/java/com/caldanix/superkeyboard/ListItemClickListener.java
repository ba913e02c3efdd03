/*
 * Handles a tap on a layout row built by LayoutListAdapter. The position from the view tag goes to
 * selectLayout, is then stored as selectedLayout, and the list is redrawn.
 */
package com.caldanix.superkeyboard;

import android.view.View;
import android.widget.ListView;

final class ListItemClickListener implements View.OnClickListener {

    final LayoutListAdapter adapter;
    private final ListView list;

    ListItemClickListener(final LayoutListAdapter adapter, final ListView list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final void onClick(final View v) {
        // Views without a tag are ignored.
        if (v.getTag() != null) {
            final int position = (Integer) v.getTag();
            adapter.ime.selectLayout(list, position);
            // Set after selectLayout, so that call still sees the previously selected layout.
            adapter.ime.selectedLayout = position;
            adapter.notifyDataSetChanged();
        }
    }
}
