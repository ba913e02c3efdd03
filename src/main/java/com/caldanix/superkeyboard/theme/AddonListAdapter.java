package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.caldanix.superkeyboard.pro.R;

/**
 * The kinds of add-on (addon_list), each with a button: the first, keyboard themes, opens the
 * download list; the others search the market.
 */
final class AddonListAdapter extends ArrayAdapter<String> {

	final AddonList activity;

	AddonListAdapter(AddonList host, Context context, int resource, String[] entries) {
		super(context, resource, R.id.name, entries);
		activity = host;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		view = super.getView(position, view, group);
		((ImageView) view.findViewById(R.id.preview)).setImageResource(R.drawable.icon);
		Button button = (Button) view.findViewById(R.id.status);
		button.setText(position == 0 ? "Open" : "Search");
		button.setOnClickListener(new AddonButtonListener(activity, position, getItem(position)));
		return view;
	}

}
