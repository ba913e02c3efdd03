/*
 * On a tap, opens the TransparencyPreference screen with an explicit intent started from the theme
 * list activity.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Intent;
import android.view.View;

import com.caldanix.superkeyboard.TransparencyPreference;

final class OpenTransparencySettingsListener implements View.OnClickListener {

	final ThemeList themeList;

	OpenTransparencySettingsListener(ThemeList themeList) {
		this.themeList = themeList;
	}

	@Override
	public final void onClick(View v) {

		themeList.startActivity(new Intent(themeList, TransparencyPreference.class));

	}

}
