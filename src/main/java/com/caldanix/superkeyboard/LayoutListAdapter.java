/*
 * Supplies the rows of the keyboard-layout list, whose count is the string array passed in. A new
 * row is inflated and styled once, from the current theme or from built-in defaults, and gets a
 * ListItemClickListener. Every call then tags the row with its position, sets its icon and label
 * from LatinIME.LAYOUT_ICONS and LAYOUT_NAMES, and marks it pressed when it equals
 * ime.selectedLayout. A click updates that field and calls notifyDataSetChanged, so the rows are
 * redrawn with the new highlight.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norsavan.inputmethod.ui.StatedTextView;
import com.caldanix.superkeyboard.pro.R;

final class LayoutListAdapter extends ArrayAdapter {

    final LatinIME ime;
    private final SharedPreferences prefs;
    private final Resources resources;
    private final ListView list;

    LayoutListAdapter(final LatinIME ime, final Context context, final int textViewResourceId, final String[] objects, final SharedPreferences prefs, final Resources resources, final ListView list) {
        super(context, R.layout.list_item, objects);
        this.ime = ime;
        this.prefs = prefs;
        this.resources = resources;
        this.list = list;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        StatedTextView v;
        if (convertView == null) {
            v = (StatedTextView) ime.getLayoutInflater().inflate(R.layout.list_item, null);
            // Without a theme, the built-in key drawable is used. With one, the theme's alt key
            // drawable is used when its style is non-zero and it has that drawable, else its
            // regular key drawable.
            v.setBackgroundDrawable(ime.theme == null ?
                    ime.getResources().getDrawable(R.drawable.btn_keyboard_key) :
                    ime.theme.getDrawable(ime.theme.getStyle() != 0 &&
                            ime.theme.has("btn_keyboard_key_alt") ?
                            "btn_keyboard_key_alt" :
                                "btn_keyboard_key"));
            v.setOnClickListener(new ListItemClickListener(this, list));
            if (ime.theme != null) {
                int c = ime.theme.getColor("text_color");
                // When "customcolor" is true, "txt_color" replaces the theme text color, which
                // stays the default if the preference is absent.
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
        // The position travels in the tag to ListItemClickListener. It is rewritten every call
        // because recycled rows keep their old tag.
        v.setTag(Integer.valueOf(position));
        // The icon name is resolved as a drawable of this package.
        v.setCompoundDrawablesWithIntrinsicBounds(null ,
                resources
                        .getDrawable(resources.getIdentifier(LatinIME.LAYOUT_ICONS[position],
                        "drawable", ime.getPackageName())), null,
                        null);
        // The label comes from LAYOUT_NAMES, not from the adapter's strings, so position must be
        // valid in both LAYOUT_NAMES and LAYOUT_ICONS.
        v.setText(LatinIME.LAYOUT_NAMES[position]);
        // Recomputed on each call, so after a selection change only the chosen row remains marked.
        v.setPressedState(position == ime.selectedLayout);
        return v;
    }
}
