/*
 * Supplies the cells of an icon grid, whose count is the string array passed in. A new cell is
 * inflated and styled once, from the current theme or from built-in defaults, and gets a
 * GridItemClickListener. Every call then tags the cell with its position, sets its top icon from
 * LatinIME.GRID_ICONS and marks it pressed when it equals ime.selectedGridItem. A click writes
 * that field back and calls notifyDataSetChanged, which reruns getView so the highlight moves.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.norsavan.inputmethod.ui.StatedTextView;
import com.caldanix.superkeyboard.pro.R;

final class GridLayoutAdapter extends ArrayAdapter {

    final LatinIME ime;
    private final SharedPreferences prefs;
    private final Resources resources;
    private final GridView grid;

    GridLayoutAdapter(final LatinIME ime, final Context context, final int textViewResourceId, final String[] objects, final SharedPreferences prefs, final Resources resources, final GridView grid) {
        super(context, R.layout.list_item, objects);
        this.ime = ime;
        this.prefs = prefs;
        this.resources = resources;
        this.grid = grid;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        StatedTextView v;
        if (convertView == null) {
            v = (StatedTextView) ime.getLayoutInflater().inflate(R.layout.list_item, null);
            // Without a theme, the built-in key drawable is used. With one, the theme's alt key
            // drawable is used if its style is non-zero and it has one, otherwise its regular key
            // drawable.
            v.setBackgroundDrawable(ime.theme == null ?
                    ime.getResources().getDrawable(R.drawable.btn_keyboard_key) :
                    ime.theme.getDrawable(ime.theme.getStyle() != 0 &&
                            ime.theme.has("btn_keyboard_key_alt") ?
                            "btn_keyboard_key_alt" :
                                "btn_keyboard_key"));
            v.setOnClickListener(new GridItemClickListener(this, grid));
            if (ime.theme != null) {
                int c = ime.theme.getColor("text_color");
                // With "customcolor" on, "txt_color" overrides the theme's text color and falls
                // back to it when unset.
                c = prefs.getBoolean("customcolor", false) ? prefs.getInt("txt_color", c) : c;
                v.setTextColor(c);
                c = ime.theme.getColor("shadow_color");
                // A non-zero shadow color gives a one-pixel shadow; otherwise any shadow is
                // cleared.
                if (c != 0) {
                    v.setShadowLayer(1.0f, 0.0f, 0.0f, c);
                } else {
                    v.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                }
            } else {
                v.setTextColor(Color.WHITE);
                v.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            }
        } else {
            v = (StatedTextView) convertView;
        }
        // The tag is the position read by the click listener. It is reset on every call because a
        // recycled view still holds its old position.
        v.setTag(Integer.valueOf(position));
        // GRID_ICONS[position] is looked up by name as a drawable in this package, so position
        // must lie within that array.
        v.setCompoundDrawablesWithIntrinsicBounds(
                null ,
                resources
                        .getDrawable(resources.getIdentifier(LatinIME.GRID_ICONS[position],
                        "drawable", ime.getPackageName())), null,
                        null);
        // Recycled cells have this state recomputed, so only the selected cell stays marked.
        v.setPressedState(position == ime.selectedGridItem);
        return v;
    }
}
