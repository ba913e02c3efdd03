/*
 * Image button with padding of 5 dp on each side and a transparent background. It draws its icon
 * at lower opacity when disabled and 1.4 times larger, centred, while pressed. Each drawable-state
 * change also invalidates the view, so the pressed scaling appears at once.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MyImageButton extends ImageButton {

    private MyImageButton(Context context) {
        super(context);
        applyPadding();
    }

    public MyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyPadding();
    }

    private void applyPadding() {
        final Context context = getContext();
        // At a density of 2.0 this gives 10 px.
        final int padding = Math.round(5.0f * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void draw(Canvas canvas) {
        final Drawable iconImage = getDrawable();
        if (iconImage != null) {
            // 255 × 0.75 = 191.25, which rounds to 191.
            iconImage.setAlpha(isEnabled() ? 255 : Math.round(255.0f * 0.75f));
        }
        
        if(isPressed()){
        	canvas.save();
        	float scale = 1.40f;
        	canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        	super.draw(canvas);
        	canvas.restore();
        }else{
        	super.draw(canvas);
        }
        
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        invalidate();
    }

}
