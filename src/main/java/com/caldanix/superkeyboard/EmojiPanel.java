/*
 * Builds a vertical panel on first need: an emoji grid and a smiley list of equal height, plus a
 * row of four buttons wired to the input method. The smileys flag is read only by activate. Each
 * call to activate shows one of the two views and, for smileys, rebuilds the list rows from the
 * recent smileys followed by the smileys array. The emoji grid items are computed once, in build,
 * from the DrawableIndex names.
 */
package com.caldanix.superkeyboard;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldanix.superkeyboard.pro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the keys: the emoji grid or the smiley list, with buttons back to the keyboard,
 * delete, space and enter.
 */
final class EmojiPanel {
	private final LatinIME ime;
	private LinearLayout view;
	private GridView emojiGrid;
	private ListView smileyList;
	private boolean smileys;

	EmojiPanel(LatinIME ime) {
		this.ime = ime;
	}

	View getView() {
		// The build happens here on first use. Both getView and activate go through it, so the
		// child views are set before anything touches them.
		if (view == null) build();
		return view;
	}

	/** Which page the next activate shows. */
	void showSmileys(boolean smileys) {
		this.smileys = smileys;
	}

	void activate() {
		getView();
		emojiGrid.setVisibility(smileys ? View.GONE : View.VISIBLE);
		smileyList.setVisibility(smileys ? View.VISIBLE : View.GONE);
		if (smileys) {
			// recent smileys first, then all of them, three a row
			List<String> texts = new ArrayList<String>(ime.recentSmileys);
			for (String s : ime.getResources().getStringArray(R.array.smileys)) texts.add(s);
			List<CandidateBuffer> rows = new ArrayList<CandidateBuffer>();
			CandidateBuffer row = null;
			for (String s : texts) {
				// A new CandidateBuffer starts when there is none yet or the current one has no
				// room for another slot. Smileys that are both recent and in the array appear
				// twice.
				if (row == null || !row.hasRoomFor(1)) rows.add(row = new CandidateBuffer());
				row.addSlot(s);
			}
			// The adapter is replaced on every smiley activation, so recently remembered smileys
			// show up at the top.
			smileyList.setAdapter(new SmileyListAdapter(ime, ime, R.layout.smileyitem3, rows,
					PreferenceManager.getDefaultSharedPreferences(ime), rows));
		}
	}

	private void build() {
		view = new LinearLayout(ime);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setBackgroundResource(R.drawable.keyboard_background);
		// This is 200 dp in pixels, used as the height of both the grid and the list; at density
		// 1.5 it is 300 px.
		int height = (int) (200 * ime.getResources().getDisplayMetrics().density);
		emojiGrid = new GridView(ime);
		emojiGrid.setNumColumns(GridView.AUTO_FIT);
		// The column width is a fifth of that height: 300 / 5 = 60 px at density 1.5. AUTO_FIT
		// picks how many columns fit.
		emojiGrid.setColumnWidth(height / 5);
		emojiGrid.setAdapter(new EmojiGridAdapter(ime, ime, R.layout.emoji_item, emojiItems()));
		smileyList = new ListView(ime);
		view.addView(emojiGrid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		view.addView(smileyList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		LinearLayout buttons = new LinearLayout(ime);
		addButton(buttons, "ABC").setOnClickListener(new ReturnClickListener(ime));
		// Delete, space and enter take touch listeners rather than click listeners, so they see
		// both press and release.
		addButton(buttons, "⌫").setOnTouchListener(new DeleteKeyTouchListener(ime));
		addButton(buttons, "␣").setOnTouchListener(new SpaceKeyTouchListener(ime));
		addButton(buttons, "⏎").setOnTouchListener(new EnterKeyTouchListener(ime));
		view.addView(buttons);
	}

	private Button addButton(LinearLayout row, String label) {
		Button b = new Button(ime);
		b.setText(label);
		b.setTextColor(Color.WHITE);
		b.setBackgroundResource(R.drawable.btn_keyboard_key);
		// Width 0 with weight 1 splits the row equally among the buttons.
		row.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return b;
	}

	/** "text|drawableKey" for each emoji drawable, the text being its character code (the hex in the name). */
	private static String[] emojiItems() {
		List<String> names = new ArrayList<String>(DrawableIndex.drawableIds.keySet());
		// Sorting gives the grid a fixed order whatever the map's iteration order.
		Collections.sort(names);
		String[] items = new String[names.size()];
		for (int i = 0; i < items.length; i++) {
			String name = names.get(i);
			// Everything after the first underscore is parsed as hex, so x_1f600 gives
			// "128512|x_1f600". With no underscore the whole name is parsed. Non-hex text throws
			// NumberFormatException.
			items[i] = Integer.parseInt(name.substring(name.indexOf('_') + 1), 16) + "|" + name;
		}
		return items;
	}
}
