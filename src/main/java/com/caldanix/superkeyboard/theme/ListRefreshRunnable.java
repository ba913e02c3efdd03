package com.caldanix.superkeyboard.theme;

import android.app.ListActivity;
import android.widget.ArrayAdapter;

/** On the main thread: the list's rows are bound again, so that a preview that has arrived shows. */
final class ListRefreshRunnable implements Runnable {

	final ListActivity activity;

	ListRefreshRunnable(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// no adapter yet: the rows are bound with the preview when it is set
		ArrayAdapter<?> adapter = (ArrayAdapter<?>) activity.getListAdapter();
		if (adapter != null) adapter.notifyDataSetChanged();
	}

}
