/*
 * Before each draw, sets the background's state to the pressed or the normal state set from
 * LatinKeyboardBaseView, following the view's own pressed state. The background must be a
 * StateListDrawable, or the cast throws.
 */
package com.norsavan.inputmethod.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.caldanix.superkeyboard.LatinKeyboardBaseView;

public class StatedImageButton extends ImageButton {
	public StatedImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public StatedImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StatedImageButton(Context context) {
		super(context);
	}

    /**
     * The state is set before super.onDraw, so the background matches the current pressed state
     * when drawn.
     */
    protected void onDraw(Canvas canvas) {
    	if (isPressed()) {
    		((StateListDrawable)getBackground()).setState(LatinKeyboardBaseView.PRESSED_STATE_SET);
    	}
    	else
    	{
    		((StateListDrawable)getBackground()).setState(LatinKeyboardBaseView.NORMAL_STATE_SET);
    	}
    	super.onDraw(canvas);
    }

}
