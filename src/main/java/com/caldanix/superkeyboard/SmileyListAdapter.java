/*
 * Shows smileys as rows of up to three tappable cells. Row data are CandidateBuffer objects read
 * from smileyList, while the row count comes from the objects list handed to ArrayAdapter. A fresh
 * row gets its theme or default styling once. Each call fills the cells from slots 0 to 2, hides
 * empty second and third cells, and attaches a SmileyClickListener that records and sends the
 * tapped text.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

import java.util.List;

final class SmileyListAdapter extends ArrayAdapter {

    final LatinIME ime;
    private final SharedPreferences prefs;
    /**
     * getView reads rows from this list, but the adapter counts the separate objects list, so the
     * two must line up by index.
     */
    private final List items;

    SmileyListAdapter(final LatinIME ime, final Context context, final int textViewResourceId, final List objects, final SharedPreferences prefs, final List smileyList) {
        super(context, R.layout.smileyitem3, objects);
        this.ime = ime;
        this.prefs = prefs;
        this.items = smileyList;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        LinearLayout v;
        if (convertView == null) {
            v = (LinearLayout) ime.getLayoutInflater().inflate(R.layout.smileyitem3, null);
            final TextView text1 = (TextView) v.findViewById(R.id.txt1);
            final TextView text2 = (TextView) v.findViewById(R.id.txt2);
            final TextView text3 = (TextView) v.findViewById(R.id.txt3);
            if (ime.theme == null) {
                text1.setBackgroundResource(R.drawable.btn_keyboard_key);
                text2.setBackgroundResource(R.drawable.btn_keyboard_key);
                text3.setBackgroundResource(R.drawable.btn_keyboard_key);
                text1.setTextColor(Color.WHITE);
                text2.setTextColor(Color.WHITE);
                text3.setTextColor(Color.WHITE);
                text1.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                text2.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                text3.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            } else {
                text1.setBackgroundDrawable(ime.theme.getDrawable("btn_keyboard_key"));
                text2.setBackgroundDrawable(ime.theme.getDrawable("btn_keyboard_key"));
                text3.setBackgroundDrawable(ime.theme.getDrawable("btn_keyboard_key"));
                int c = ime.theme.getColor("text_color");
                // When "customcolor" is true, "txt_color" replaces the theme's text color for all
                // three cells, falling back to the theme color if unset.
                c = prefs.getBoolean("customcolor", false) ? prefs.getInt("txt_color", c) : c;
                text1.setTextColor(c);
                text2.setTextColor(c);
                text3.setTextColor(c);
                c = ime.theme.getColor("shadow_color");
                // A non-zero theme shadow color gives a one-pixel shadow; otherwise any shadow
                // is cleared, because a recycled row may still carry one.
                if (c != 0) {
                    text1.setShadowLayer(1.0f, 0.0f, 0.0f, c);
                    text2.setShadowLayer(1.0f, 0.0f, 0.0f, c);
                    text3.setShadowLayer(1.0f, 0.0f, 0.0f, c);
                } else {
                    text1.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                    text2.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                    text3.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                }
            }
        } else {
            v = (LinearLayout) convertView;
        }

        // Position indexes items directly, so items needs at least as many entries as the adapter
        // reports.
        final CandidateBuffer row = (CandidateBuffer) items.get(position);
        // A new listener is created on every call and shared by all three cells of this row.
        final SmileyClickListener listener = new SmileyClickListener(this);
        if (row.getSlot(0) != null) {
            ((TextView) v.findViewById(R.id.txt1)).setText(row.getSlot(0));
            v.findViewById(R.id.txt1).setOnClickListener(listener);
        }
        if (row.getSlot(1) != null) {
            final View view2 = v.findViewById(R.id.txt2);
            // Rows are recycled, so a cell hidden for a shorter row must be made visible again
            // before it is filled.
            view2.setVisibility(View.VISIBLE);
            ((TextView) view2).setText(row.getSlot(1));
            view2.setOnClickListener(listener);
        } else {
            // GONE takes the cell out of the layout. For example, a row holding two smileys fills
            // txt1 and txt2 and hides txt3.
            v.findViewById(R.id.txt2).setVisibility(View.GONE);
        }
        if (row.getSlot(2) != null) {
            final View view3 = v.findViewById(R.id.txt3);
            view3.setVisibility(View.VISIBLE);
            view3.setOnClickListener(listener);
            ((TextView) view3).setText(row.getSlot(2));
        } else {
            v.findViewById(R.id.txt3).setVisibility(View.GONE);
        }
        return v;
    }
}
