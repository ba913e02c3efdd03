package com.norsavan.inputmethod.ui;

import android.view.animation.Interpolator;

/** Eases the quick menu's slide in, overshooting a little before it settles. */
final class PopupInterpolator implements Interpolator {
	private static final float TENSION = 2.0f;

	PopupInterpolator(QuickContactPopup popup) {
	}

	@Override
	public final float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * ((TENSION + 1) * t + TENSION) + 1.0f;
	}
}
