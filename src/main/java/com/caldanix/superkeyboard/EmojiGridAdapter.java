package com.caldanix.superkeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.caldanix.superkeyboard.pro.R;

/**
 * Each item has the form "text|drawableKey": the key picks the image and the text becomes the view
 * tag.
 */
final class EmojiGridAdapter extends ArrayAdapter {

    final LatinIME ime;

    EmojiGridAdapter(final LatinIME ime, final Context context, final int textViewResourceId, final String[] objects) {
        super(context, android.R.layout.simple_gallery_item, objects);
        this.ime = ime;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = ime.getLayoutInflater().inflate(R.layout.emoji_item, null);
        } else {
            v = convertView;
        }
        try {
            // Items have the form "text|drawableKey"
            final String[] parts = ((String) getItem(position)).split("[|]");
            // An item with no pipe or an unknown key throws here. The catch then returns the view
            // without image, tag or listener, also when it was recycled.
            final Integer drawableId = (Integer) DrawableIndex.drawableIds.get(parts[1]);
            ((ImageView) v).setImageResource(drawableId);
            // The tag holds the text part, which the shared emoji click listener receives as the
            // clicked view.
            v.setTag(parts[0]);
            if (ime.theme != null) ((ImageView) v).setBackgroundDrawable(ime.theme.getDrawable("btn_keyboard_key"));
            v.setOnClickListener(ime.emojiClickListener);
        } catch (Exception e) {
            ((ImageView) v).setImageDrawable(null);
            v.setTag(null);
            v.setOnClickListener(null);
        }
        return v;
    }
}
