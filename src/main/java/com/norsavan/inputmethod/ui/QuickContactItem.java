package com.norsavan.inputmethod.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * A checkable item shown within the {@link QuickContactPopup}, with an icon
 * drawn above its text.
 * <p>
 * Adds the checked state to its drawable state while checked.
 */
public class QuickContactItem extends TextView implements Checkable {

    private boolean checked;

    // Custom drawable state for checked and unchecked items
    private final static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    public QuickContactItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserve one extra slot for state_checked; without the +1 mergeDrawableStates would have
        // no room to append it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Refresh only on a real change, so setting the same value does not rebuild the drawable
        // state.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    public final void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            // This replaces any bounds the caller set, and setCompoundDrawables draws the drawable
            // at exactly these bounds.
            drawable.setBounds(0, 0, 48, 48);
      }
        setCompoundDrawables(null, drawable, null, null);
    } 
}
