/*
 * Builds a popup that spans the display width plus a shadow margin on each side, from the
 * quickcontact layout, and shows clickable items in its inner container. Callers add items through
 * addItem, which inserts each one before the container's last child and records it so removeItems
 * can take back only those. showNearView shows the window, measures its content, and then places
 * it above or below a given rectangle with one of two arrows aligned to the rectangle's horizontal
 * center. The Back key, released, dismisses it.
 */
package com.norsavan.inputmethod.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.caldanix.superkeyboard.pro.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class QuickContactPopup extends PopupWindow implements KeyEvent.Callback {
    private final Context context;
    private final WindowManager windowManager;
    private final LayoutInflater layoutInflater;
    
    View root;
    private ImageView arrowUp;
    private ImageView arrowDown;
    private ViewGroup itemContainer;
    
    private Animation slideAnimation;

    /**
     * Records only the items added through addItem, so removeItems leaves the layout's own
     * children in the container.
     */
    private Set addedItems = new HashSet();

    private int shadowHorizontal;
    private int displayWidth;

    public QuickContactPopup(Context context) {
        super(context);
        this.context = context;

        windowManager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // add view under this popup
        root = layoutInflater.inflate(R.layout.quickcontact, null);
        super.setContentView(root);

        // store the display width
        displayWidth = windowManager.getDefaultDisplay().getWidth();
        setWindowLayoutMode(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        shadowHorizontal = this.context.getResources().getDimensionPixelSize(R.dimen.quickcontact_shadow_horiz);
        // With a display 480 wide and a shadow of 10 the width is 500; showNearView places it at x
        // -10 so the extra width hangs off both edges.
        setWidth(displayWidth + shadowHorizontal + shadowHorizontal);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // catch touch-exit events
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // find references to the shadow arrows
        arrowUp = (ImageView)root.findViewById(R.id.arrow_up);
        arrowDown = (ImageView)root.findViewById(R.id.arrow_down);

        // reference the inner items area
        itemContainer = (ViewGroup)root.findViewById(R.id.quickcontact);

        // Outside touches reach the popup; with the transparent background set above, a touch
        // outside dismisses it.
        setTouchable(true);
        setOutsideTouchable(true);

        // prepare animations for usage
        slideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.quickcontact);
        slideAnimation.setInterpolator(new PopupInterpolator(this));
    }


    /**
     * drawable must not be null, since setBounds is called on it directly; setIconDrawable then
     * sets the bounds the item finally uses.
     */
    public final void addItem(Drawable drawable, String text,
            View.OnClickListener onClickListener) {
        final QuickContactItem item = (QuickContactItem)layoutInflater.inflate(R.layout.quickcontact_item,
                        itemContainer, false);
        item.setChecked(false);
        drawable.setBounds(0, 0, 38, 38);
        item.setIconDrawable(drawable);
        item.setText(text);

        item.setOnClickListener(onClickListener);

        // insert before the last child of the container
        itemContainer.addView(item, itemContainer.getChildCount()-1);
        addedItems.add(item);
    }

    /**
     * Removes every item recorded by addItem and clears the record, so later calls add into a
     * container holding only the layout's children.
     */
    private void removeItems() {    	
    	Iterator i = addedItems.iterator();
    	View item;
    	while (i.hasNext()) {
    		item = (View)i.next();
    		itemContainer.removeView(item);
   		}
    	addedItems.clear(); 	
    }
    
    /**
     * Loads the icon from a resource id and adds it with the given text.
     */
    private void addItemWithIconRes(int drawableRes, String text,
            View.OnClickListener onClickListener) {
        final Drawable d = this.context.getResources().getDrawable(drawableRes);
        addItem(d, text, onClickListener);
    }

    /**
     * Loads the label from a resource id and adds it with the given icon.
     */
    private void addItemWithLabelRes(Drawable drawable, int labelRes,
            View.OnClickListener onClickListener) {
        final String label = context.getResources().getString(labelRes);
        addItem(drawable, label, onClickListener);
    }
    /**
     * Add an action option to the popup using an icon resource and a label
     * resource.
     */
    private void addItemWithResources(int drawableRes, int labelRes, View.OnClickListener onClickListener) {
        // Both values come from the context's resources.
        final Drawable iconUnselected = this.context.getResources().getDrawable(drawableRes);

        addItem(iconUnselected, this.context.getResources().getText(labelRes).toString(), onClickListener);
    }

    /**
     * Display the shadow arrow that matches the source view, centered around
     * the source view's horizontal center.
     */
    private void showArrow(int whichArrow, int centerX) {
        // Any id other than R.id.arrow_up shows the down arrow.
        final View showArrow = (whichArrow == R.id.arrow_up) ? arrowUp : arrowDown;
        final View hideArrow = (whichArrow == R.id.arrow_up) ? arrowDown : arrowUp;
        // Both arrows are placed using the up arrow drawable's width.
        final int arrowWidth = this.context.getResources().getDrawable(R.drawable.quickcontact_arrow_up).getIntrinsicWidth();

        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
        // With centerX 200 and an arrow 40 wide, the left margin is 180, putting the arrow's
        // middle at 200.
        param.leftMargin = centerX - arrowWidth / 2;

        // INVISIBLE rather than GONE keeps the hidden arrow's space in the layout.
        hideArrow.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Shows the popup at 0,0 first, and then measures the content and moves it next to location, a
     * rectangle in the coordinates passed to update.
     */
    public final void showNearView(View anchor, Rect location) {
        super.showAtLocation(anchor, Gravity.NO_GRAVITY,
                                0, 0);

        final int center = location.centerX();

        // The placement below runs only when the window did open.
        if (isShowing()) {
            // re-measure to match any child views
            getContentView().measure(ViewGroup.LayoutParams.FILL_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
            int height = getContentView().getMeasuredHeight();

            int offset = -shadowHorizontal;
            
            // Calculate our vertical position based on arrow directions
            int vertical;
            int anim;
            // Below the rectangle only in a non-portrait orientation when there is no room above
            // (top no more than the height); in portrait it always opens above.
            if(anchor.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT &&
            		location.top <= height) {
            	// Display below the anchor view
                showArrow(R.id.arrow_up, center);
                vertical = location.bottom;
                anim = R.style.QuickContactBelowAnimation;
            } else {
                // Display above anchor view
                showArrow(R.id.arrow_down, center);
                // The popup's bottom meets the rectangle's vertical middle: with top 300, bottom
                // 360 and height 200 the popup starts at 330 - 200 = 130.
                vertical = location.top + (location.bottom-location.top)/2 - height;
                anim = R.style.QuickContactAboveAnimation;
            }

            // The animation style is set before update so the move uses the matching animation.
            setAnimationStyle(anim);
            
            // Reset animations and start towards destination
            itemContainer.startAnimation(slideAnimation);

            // Width and height of -1 keep the current size and change only the position.
            update(offset, // Popup needs to expand to both sides
            		vertical, -1, -1);
        }
    }

	/**
	 * Only Back is handled, on release: it dismisses and consumes the event; other keys return
	 * false so they pass on.
	 */
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		}
		
		return false;
	}

	/**
	 * Returns false so the key event is not consumed.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public final boolean onKeyMultiple(int keyCode, int repeatCount,
			KeyEvent event) {
		return false;
	}

	@Override
	public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}
}
