/*
 * Handles a tap on a cell built by GridLayoutAdapter. It reads the cell's position from the view
 * tag and lets the IME act on it, then records it as the selected item and redraws.
 */
package com.caldanix.superkeyboard;

import android.view.View;
import android.widget.GridView;

final class GridItemClickListener implements View.OnClickListener {

    final GridLayoutAdapter adapter;
    private final GridView grid;

    GridItemClickListener(final GridLayoutAdapter adapter, final GridView grid) {
        this.adapter = adapter;
        this.grid = grid;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getTag() != null) {
            final int position = (Integer) v.getTag();
            adapter.ime.selectGridItem(grid, position);
            // Because this is set after selectGridItem runs, that call still sees the previous
            // selection.
            adapter.ime.selectedGridItem = position;
            adapter.notifyDataSetChanged();
        }
    }
}
