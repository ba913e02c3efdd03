/*
 * Does the reverse of FlipToEditListener: it hides the soft keyboard, then switches the flipper
 * back to its previous view.
 */
package com.caldanix.superkeyboard.theme;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ViewFlipper;

final class FlipToPreviousListener implements View.OnClickListener {

	final ThemeList themeList;
	private final ViewFlipper viewFlipper;

	FlipToPreviousListener(ThemeList themeList, ViewFlipper flipper) {
		this.themeList = themeList;
		viewFlipper = flipper;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) themeList.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from the tapped view, so the keyboard is hidden for the window
		// holding that button.
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		viewFlipper.showPrevious();
	}

}
