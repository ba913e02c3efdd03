/*
 * Shows the alien text options as a single-choice list, ticks the stored selection, and hands row
 * clicks to AlienTextItemClickListener along with the adapter.
 */
package com.caldanix.superkeyboard;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caldanix.superkeyboard.pro.R;

/** The alien text choice: the texts of R.array.alien_text, the chosen one ticked. */
public class AlienText extends ListActivity {
	/**
	 * Set once in onCreate from the stored selection.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.alien_text,
				android.R.layout.simple_list_item_single_choice);
		ListView list = getListView();
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setAdapter(adapter);
		selectedIndex = PreferenceHelper.getAlienTextSelection(this);
		// The stored index is read first so that this row is ticked when the list appears.
		list.setItemChecked(selectedIndex, true);
		list.setOnItemClickListener(new AlienTextItemClickListener(this, adapter));
	}
}
