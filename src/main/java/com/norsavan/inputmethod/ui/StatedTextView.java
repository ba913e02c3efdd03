/*
 * Draws its background in the pressed or normal state according to a flag set through
 * setPressedState, not the view's own pressed state. The background must be a StateListDrawable,
 * or the cast throws.
 */
package com.norsavan.inputmethod.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.caldanix.superkeyboard.LatinKeyboardBaseView;

public class StatedTextView extends TextView {
	
	boolean pressedState;
	/**
	 * Only stores the flag; the background changes at the next draw, so callers must trigger a
	 * redraw to see it.
	 */
	public final void setPressedState(boolean pressedState)
	{
		this.pressedState = pressedState;
	}
	public StatedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.pressedState = false;
	}

	public StatedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pressedState = false;
	}

	public StatedTextView(Context context) {
		super(context);
		this.pressedState = false;
	}


    /**
     * The background state is picked from pressedState just before super.onDraw draws the view.
     */
    protected void onDraw(Canvas canvas) {
    	if (pressedState) {
    		((StateListDrawable)getBackground()).setState(LatinKeyboardBaseView.PRESSED_STATE_SET);
    	}
    	else {
            ((StateListDrawable)getBackground()).setState(LatinKeyboardBaseView.NORMAL_STATE_SET);    		
       	}
    	super.onDraw(canvas);
    }

}
