/*
 * Caches a download row's views and the list position it last showed.
 */
package com.caldanix.superkeyboard.theme;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ThemeDownloadViewHolder {

	ImageView preview;
	TextView label;
	Button button;
	int position = 0;

}
