/*
 * Binds the installed themes in themeList.themes into item_preview rows. Each row is inflated once
 * and its views are cached in a ThemeItemHolder. The holder is also tagged onto the status button
 * so ApplyThemeClickListener can read the row's position. Because recycled views move between
 * rows, the position is rewritten on every bind. The button shows Current for the theme whose
 * package is saved in the preferences, and Apply for every other theme.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanix.superkeyboard.PreferenceHelper;
import com.caldanix.superkeyboard.pro.R;

import java.util.List;

final class ThemeListAdapter extends ArrayAdapter<ThemeInfo> {

	final ThemeList themeList;

	// The resource argument is ignored; the list always uses simple_list_item_1.
	ThemeListAdapter(ThemeList host, Context context, int resource, List<ThemeInfo> objects) {
		super(context, android.R.layout.simple_list_item_1, objects);
		themeList = host;
	}

	@Override
	public final View getView(int position, View view, ViewGroup group) {
		ThemeItemHolder holder;
		if (view != null) {
			holder = (ThemeItemHolder) view.getTag();
		} else {
			holder = new ThemeItemHolder();
			view = themeList.getLayoutInflater().inflate(R.layout.item_preview, null);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.preview = (ImageView) view.findViewById(R.id.preview);
			holder.status = (Button) view.findViewById(R.id.status);
			view.setTag(holder);
			holder.status.setTag(holder);

			// One listener per row is enough because it reads the position from the button tag at
			// click time.
			holder.status.setOnClickListener(new ApplyThemeClickListener(this));
		}
		holder.position = position;
		try {
			ThemeInfo t = themeList.themes.get(position);
			holder.name.setText(themeList.packageManager.getApplicationLabel(t.appInfo));
			holder.status.setText("Apply");
			holder.status.setBackgroundResource(R.drawable.btn_blue);
			if (PreferenceHelper.getThemePackageName(themeList).equals(t.appInfo.packageName)) {
				holder.status.setText("Current");
				holder.status.setBackgroundResource(R.drawable.btn_red);
			}
			Drawable drawable = null;
			// The preview source goes in this order: the drawable from loadPreviewDrawable, then
			// the app icon while no previewUri has been loaded, else the loaded previewUri. The
			// other source is cleared first so a recycled row does not keep its previous image.
			drawable = ThemeList.loadPreviewDrawable(themeList, t.appInfo, t.type);
			if (drawable != null) {
				holder.preview.setImageURI(null);
				holder.preview.setImageDrawable(drawable);
			} else if (t.previewUri == null) {
				holder.preview.setImageURI(null);
				holder.preview.setImageDrawable(themeList.packageManager.getApplicationIcon(t.appInfo));
			} else {
				holder.preview.setImageDrawable(null);
				holder.preview.setImageURI(t.previewUri);
			}
		} catch (Exception e) {
			// a row that cannot be bound keeps nothing of the theme it showed before
			holder.name.setText(null);
			holder.status.setText(null);
			holder.preview.setImageDrawable(null);
		}
		return view;
	}

}
