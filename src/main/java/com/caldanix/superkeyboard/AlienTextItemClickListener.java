/*
 * Saves the tapped row index as AlienText's selection and persists it to the default preferences.
 * It then asks the adapter to redraw so the rows can reflect the new choice.
 */
package com.caldanix.superkeyboard;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

final class AlienTextItemClickListener implements AdapterView.OnItemClickListener {

    final AlienText alienText;
    private final ArrayAdapter adapter;

    AlienTextItemClickListener(final AlienText alienText, final ArrayAdapter adapter) {
        this.alienText = alienText;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
        alienText.selectedIndex = position;
        // AlienText serves as the Context for the preferences. The key is "alien_text_selection",
        // and commit writes synchronously before notifyDataSetChanged runs.
        PreferenceManager.getDefaultSharedPreferences(alienText).edit().putInt("alien_text_selection", alienText.selectedIndex).commit();
        adapter.notifyDataSetChanged();
    }
}
