/*
 * Binds each downloadable theme to a row of the item_preview layout and reuses a recycled row's
 * views through the holder kept in its tag. The holder is also the button's tag, and its position
 * is rewritten on every bind. So the one listener, made when the row is first inflated, can reach
 * the item the row shows now.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

import java.util.List;

/**
 * Rows of the downloadable themes: the preview, the name and a button, "Apply" for an installed
 * theme and "Install" otherwise (DownloadButtonListener acts on that label).
 */
final class ThemeDownloadAdapter extends ArrayAdapter<ThemeDownloadItem> {

	final ThemeDownload activity;

	ThemeDownloadAdapter(ThemeDownload host, Context context, int resource, List<ThemeDownloadItem> items) {
		super(context, resource, items);
		activity = host;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		ThemeDownloadViewHolder holder;
		if (view != null) {
			holder = (ThemeDownloadViewHolder) view.getTag();
		} else {
			holder = new ThemeDownloadViewHolder();
			view = activity.getLayoutInflater().inflate(R.layout.item_preview, group, false);
			holder.preview = (ImageView) view.findViewById(R.id.preview);
			holder.label = (TextView) view.findViewById(R.id.name);
			holder.button = (Button) view.findViewById(R.id.status);
			view.setTag(holder);
			holder.button.setTag(holder);
			holder.button.setOnClickListener(new DownloadButtonListener(this));
		}
		holder.position = position;
		ThemeDownloadItem t = getItem(position);
		holder.label.setText(t.name);
		// Only status 0 gives "Apply"; 1 and the unchecked 2 both give "Install".
		holder.button.setText(t.status == 0 ? "Apply" : "Install");
		holder.preview.setImageURI(t.previewUri);
		return view;
	}

}
