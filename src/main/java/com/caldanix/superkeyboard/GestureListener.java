package com.caldanix.superkeyboard;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolls the suggestion strip with a horizontal drag. A touch starts unscrolled, so a tap after
 * a scroll still picks a word.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	private final CandidateView view;
	private final int minTouchWidth;

	GestureListener(CandidateView view, int minTouchWidth) {
		this.view = view;
		this.minTouchWidth = minTouchWidth;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		view.scrolled = false;
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// a drag shorter than a touchable width is still a tap
		if (!view.scrolled && e1 != null && Math.abs(e2.getX() - e1.getX()) < minTouchWidth) return false;
		int x = Math.max(0, Math.min(view.getScrollX() + (int) distanceX, view.contentWidth - view.getWidth()));
		view.scrollTarget = x;
		view.scrollTo(x, view.getScrollY());
		view.scrolled = true;
		view.dismissPreview();
		view.invalidate();
		return true;
	}
}
