package com.caldanix.superkeyboard.theme;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ThemeItemHolder {

	TextView name;
	ImageView preview;
	Button status;
	/**
	 * Row index into themeList.themes, read by ApplyThemeClickListener at click time.
	 */
	int position = 0;

}
