/*
 * Switches the flipper to its next view and puts focus and the soft keyboard on the edit field.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ViewFlipper;

import com.caldanix.superkeyboard.pro.R;

final class FlipToEditListener implements View.OnClickListener {

	final ThemeList themeList;
	private final ViewFlipper viewFlipper;

	FlipToEditListener(ThemeList themeList, ViewFlipper flipper) {
		this.themeList = themeList;
		viewFlipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		viewFlipper.showNext();
		// The field gets focus first so that the keyboard shown next has the field as its target.
		themeList.findViewById(R.id.edit).requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) themeList.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(themeList.findViewById(R.id.edit), 0);
	}

}
