/*
 * Draws a horizontally scrolling strip of suggestion words and turns taps on it into picks sent to
 * the ime. onDraw does the layout as well as the painting: it measures each word once into widths,
 * records each slot's start in offsets, and finds the pressed slot. setSuggestions calls it with a
 * null canvas so these arrays are ready before the next frame. The scroll helpers and the preview
 * popup read the same arrays, and clearSuggestions zeroes them. Scrolling moves toward
 * scrollTarget one step per redraw, and setIme must be called before any suggestions are set,
 * because onDraw reports highlighting to the ime.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldanix.superkeyboard.pro.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CandidateView extends View {

    /**
     * Caps both the number of words kept and the length of the widths and offsets arrays, so slot
     * indexes always stay below 32.
     */
    private static final int MAX_SUGGESTIONS = 32;

    private static final int PADDING = 20;

    private static final int DEFAULT_GAP = 10;

    private static final int NO_PRESSED = -1;

    private static final int NO_SELECTION = -1;

    /**
     * Raw list of CharSequence entries, read by onDraw in order; null entries are skipped when
     * drawing but still take an index.
     */
    final ArrayList suggestions = new ArrayList();

    private LatinIME ime;

    /**
     * Touch x in view coordinates, or -1 when nothing is pressed; onDraw adds the scroll offset to
     * compare it with slot offsets.
     */
    private int pressedPosition = NO_PRESSED;

    private CharSequence pressedWord;

    private int pressedIndex;

    private boolean highlightSelected;

    private boolean typedWordValid;

    private boolean showingCompletions;

    private int selectedIndex = 0;

    private int previewState;

    private Rect padding;

    /**
     * Cached slot widths in content pixels; 0 means not measured yet, so onDraw measures the word
     * again.
     */
    final int[] widths = new int[MAX_SUGGESTIONS];

    /**
     * Content x at which each slot starts, filled by onDraw from the running sum of widths.
     */
    private final int[] offsets = new int[MAX_SUGGESTIONS];

    private final PopupWindow previewPopup;

    private final TextView previewText;

    private final GestureDetector gestureDetector;

    private final Paint paint;

    private final int descent;

    private final int minTouchWidth;

    int normalColor;

    int recommendedColor;

    int otherColor;

    private Drawable divider;

    private CharSequence addWordHint;

    private boolean reversed = false;

    private final Drawable selector;

    /**
     * Static, so every instance shares the last density-scaled value; selectNext uses it to leave
     * a margin before the selected slot.
     */
    private static int scrollStep = PADDING;

    private int previewX, previewY;

    /**
     * Scroll x that smoothScroll moves toward, one step per onDraw, until getScrollX() equals it.
     */
    int scrollTarget;

    int contentWidth;

    /**
     * Set when a scroll target is changed; while true, onDraw draws no pressed highlight and a
     * lift does not pick a word.
     */
    boolean scrolled;

    private boolean showingHint;
    
    public CandidateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        
        Resources res = context.getResources();
        selector = res.getDrawable(R.drawable.list_selector_background_pressed);
        LayoutInflater inflate = 
            (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        res = context.getResources();
        float density = res.getDisplayMetrics().density;
        // Scales the step by density, e.g. density 1.5 gives 20 * 1.5 = 30 pixels.
        scrollStep = (int) (PADDING * density);

        previewPopup = new PopupWindow(context);
        previewText = (TextView) inflate.inflate(
                	R.layout.candidate_preview, null);
        previewPopup.setWindowLayoutMode(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        previewPopup.setContentView(previewText);
        previewPopup.setBackgroundDrawable(null);
        previewPopup.setAnimationStyle(R.style.KeyPreviewAnimation);
        
        
        
        
        normalColor = res.getColor(R.color.candidate_normal);
        recommendedColor = res.getColor(R.color.candidate_recommended);
        otherColor = res.getColor(R.color.candidate_other);
        divider = res.getDrawable(R.drawable.keyboard_suggest_strip_divider);
        addWordHint = res.getString(R.string.hint_add_to_dictionary);
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        paint.setTextSize(previewText.getTextSize());
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        // Cached so that onDraw can centre text vertically without asking the paint again for
        // every word.
        descent = (int) paint.descent();
        minTouchWidth = (int) res.getDimension(R.dimen.candidate_min_touchable_width);
        // The listener gets this view and the minimum slot width; its events are checked before
        // this view's own touch handling.
        gestureDetector = new GestureDetector(new GestureListener( this, minTouchWidth));
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        scrollTo(0, getScrollY());

        
    }

    public final void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public final Drawable getDivider() {
        return this.divider;
    }

    public final int getSelectedIndex() { 
        return selectedIndex;
    }

    public final void setIme(LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public int computeHorizontalScrollRange() {
        return contentWidth;
    }

    /**
     * Moves the selection one slot forward and wraps around, e.g. 3 words with index 2 gives
     * (2+1)%3 = 0, then scrolls so the slot starts one step in from the left edge.
     */
    public final void selectNext() {
        if(suggestions==null || suggestions.size()<=0)
            return;

        selectedIndex=(selectedIndex+1)%suggestions.size();
        setScrollTarget(offsets[selectedIndex]-scrollStep);

    }

    public final void setReversed(boolean reversed) { 
        this.reversed=reversed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null canvas means a layout-only pass from setSuggestions, so nothing is painted but
        // widths, offsets and the pressed word are still updated.
        if (canvas != null) 
            super.onDraw(canvas);

        
        
        int x = 0;
        contentWidth = 0;
        int canvasHeight=getHeight();
        // Padding is read from the background only once; the divider bounds are fixed to its
        // intrinsic size at the same time.
        if (padding == null) {
            padding = new Rect(0, 0, 0, 0);
            if (getBackground() != null) 
                getBackground().getPadding(padding);
            divider.setBounds(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }

        final int count = suggestions.size();
        final Paint paint = CandidateView.this.paint;
        final int pressedPosition = CandidateView.this.pressedPosition;
        final int scrollX = getScrollX();
        boolean highlighted = false;
        final boolean typedWordValid = CandidateView.this.typedWordValid;
        // Centres the baseline, e.g. height 50, text size 20, descent 5 gives (50 + 20 - 5) / 2 =
        // 32.
        final int textY = (int) (canvasHeight + paint.getTextSize() - descent) / 2;

        for (int i = 0; i < count; i++) {
            
            CharSequence suggestion = (CharSequence) suggestions.get(i);
            if (suggestion == null)
                continue;

            final int wordLength = suggestion.length();

            
            
            paint.setColor(normalColor);
            // Both halves of the condition require i == selectedIndex, so when highlighting is on,
            // only the selected slot is drawn bold in the recommended colour.
            if (highlightSelected && (i == selectedIndex && !typedWordValid || i == selectedIndex && typedWordValid)) { 
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setFakeBoldText(true);
                paint.setColor(recommendedColor);
                highlighted = true;
            } else if (i != 0 || wordLength == 1 && count > 1) { 
                paint.setColor(otherColor); 
            }


            int slotWidth = widths[i];
            if (slotWidth == 0) { 
                final float textWidth = paint.measureText(suggestion, 0,wordLength);

                // Adds padding to the text width but never goes below the touch minimum, e.g. text
                // 30 + 20 = 50, raised to minTouchWidth if that is larger.
                slotWidth = Math.max(minTouchWidth,(int) textWidth + PADDING);
                widths[i] = slotWidth;
            }

            offsets[i] = x;
            // Adding scrollX turns the touch x into content coordinates, so a press at 40 with
            // scroll 100 hits the slot covering 140.
            if (pressedPosition != NO_PRESSED && !scrolled
                    && pressedPosition + scrollX >= x
                    && pressedPosition + scrollX < x + slotWidth) {
                // The pressed word is still recorded in hint mode, but the selector background is
                // not drawn there.
                if (canvas != null && !showingHint) {
                    canvas.translate(x, 0);
                    selector.setBounds(0, padding.top, slotWidth, canvasHeight);
                    selector.draw(canvas);
                    canvas.translate(-x, 0);
                }
                
                pressedWord = suggestion;
                pressedIndex = i;
            }

            
            
            if (canvas != null) {
                // In reversed mode the characters are drawn in reverse order, but the stored
                // suggestion is unchanged.
                canvas.drawText(((reversed)?
                		new StringBuilder(suggestion).reverse()
                		:suggestion), 0, wordLength, x + slotWidth
                        / 2, textY, paint);
                paint.setColor(otherColor);
                canvas.translate(x + slotWidth, 0);
                // In hint mode the divider after slot 1, the add-word hint, is left out.
                if (!showingHint || i != 1) 
                    divider.draw(canvas);
                canvas.translate(-x - slotWidth, 0);
            }
            paint.setTypeface(Typeface.DEFAULT);
            paint.setFakeBoldText(false);
            x += slotWidth;
        }
        // Reports whether any slot was drawn as the highlighted pick, so the ime must be set
        // before the first draw.
        ime.setSuggestionHighlighted(highlighted);
        contentWidth = x;

        
        // Each draw moves one step closer, and smoothScroll calls invalidate, so drawing repeats
        // until the target is reached.
        if(scrollTarget!=scrollX) {
            smoothScroll();

        }

    }

    /**
     * Moves at most PADDING pixels per call toward scrollTarget and clamps on overshoot, e.g. from
     * 0 to 50: 20, 40, then 60 is clamped to 50 and a layout pass is requested.
     */
    private void smoothScroll() {
        int x = getScrollX();
        if(scrollTarget>x) {
            x+=PADDING;
            if(x >= scrollTarget) {
                x=scrollTarget;
                scrollTo(x, getScrollY());
                requestLayout();
            } else
                scrollTo(x, getScrollY());
        } else {
            x-=PADDING;
            if(x <=scrollTarget) {
                x=scrollTarget;
                scrollTo(x, getScrollY());
                requestLayout();
            } else {
                scrollTo(x, getScrollY());
            }

        }
        invalidate();
    }
    /**
     * Replaces the list with at most 32 words, resets scroll and selection, then runs a
     * layout-only draw so widths and offsets are valid at once.
     */
    public final void setSuggestions(List suggestions, boolean completions,
            boolean typedWordValid, boolean haveMinimalSuggestion) {
        clearSuggestions();
        if (suggestions != null) {
            // The counter stops the loop after MAX_SUGGESTIONS entries; with an empty list the
            // loop body never runs, so the early break is never reached.
            int insertCount = Math.min(suggestions.size(), MAX_SUGGESTIONS);
            for (CharSequence suggestion : (List<CharSequence>) suggestions) {
                this.suggestions.add(suggestion);
                if (--insertCount == 0)
                    break;
            }
        }
        if(!typedWordValid) {

            // When the typed word is not valid, the selection starts on the second slot; otherwise
            // it starts on the first.
            selectedIndex = 1;
        } else 
            selectedIndex = 0;


        this.showingCompletions=completions;
        this.typedWordValid = typedWordValid;

        scrollTo(0, getScrollY());
        scrollTarget = 0;
        highlightSelected = haveMinimalSuggestion;
        onDraw(null);
        invalidate();
        requestLayout();
    }

    public final boolean isShowingHint() {
        return showingHint;
    }

    /**
     * The hint shows the word and the add-to-dictionary prompt as two slots.
     */
    public final void showHint(CharSequence s) {
        ArrayList l = new ArrayList();
        l.add(s);
        l.add(addWordHint);
        setSuggestions(l, false, false, false);
        // Set after setSuggestions because that method clears the suggestions, which resets
        // showingHint to false.
        showingHint = true;

    }
    /**
     * Finds the slot that straddles the left edge and targets the scroll that puts its right end
     * at the view's right edge, e.g. offset 100, width 60, view 120 gives 40; if none matches it
     * uses slot 0, and negative results are clamped to 0.
     */
    private void scrollToRightEdge() {
        int count= suggestions.size();

        int i=0;
        for(;i<count;i++) {

            if(offsets[i] < getScrollX() && 
                    offsets[i]+widths[i] >= getScrollX()-1)
                break;

        }
        if(i>=count)
            i=0;

        int w=offsets[i]+widths[i]-getWidth();

        w=(w>=0)?w:0;

        setScrollTarget(w);

    }

    /**
     * Finds the slot that straddles the right edge and scrolls so it starts at the left edge,
     * capped so the content end stays in view, e.g. offset 280 with content 500 and view 300 gives
     * min(280, 200) = 200.
     */
    private void scrollToLeftEdge() {
        int count = suggestions.size();
        int x = getScrollX();
        int right= x+getWidth();

        for(int i=0; i < count; i++) {
            if(offsets[i] <= right &&
                    offsets[i]+widths[i] >= right) {
                x=Math.min(offsets[i], contentWidth-getWidth());
                break;
            }

        }
        setScrollTarget(x);

    }

    /**
     * Does nothing when already at x; otherwise it marks the strip as scrolled, which cancels any
     * pending tap pick.
     */
    private void setScrollTarget(int x) {
        if(x!=getScrollX()) {
            scrollTarget=x;
            requestLayout();
            invalidate();
            scrolled = true;
        }
    }

    /**
     * Returns true only if a hint was showing and has now been cleared.
     */
    public final boolean clearHint() { 
        if(showingHint)
            clearSuggestions();
        else
            return false;
        return true;
    }

    final List getSuggestions() { 
        return suggestions;
    }

    
    /**
     * Zeroing the widths makes the next onDraw measure every word again with the current paint.
     */
    public final void clearSuggestions() { 
        suggestions.clear();
        pressedPosition = NO_PRESSED;
        pressedWord = null;
        pressedIndex = NO_SELECTION;
        showingHint = false;
        invalidate();
        Arrays.fill(widths, 0);
        Arrays.fill(offsets, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
	    
	    // Events taken by the gesture detector stop here, so pressedPosition is not updated for
	    // them.
	    if (gestureDetector.onTouchEvent(me))
	        return true;
        final int action = me.getAction();
        final int x = (int) me.getX();
        final int y = (int) me.getY();
        pressedPosition = x;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            invalidate();
            break;
        case MotionEvent.ACTION_UP: 
            // Any preview goes first, so the confirmation of an added word stays.
            dismissPreview();
            if(!scrolled && pressedWord!=null) {
            	if(showingHint) {
            		addWordAndPreview();
            		clearSuggestions();
            	} else {
            		// Unless completions are shown, the pick is recorded as a correction from slot
            		// 0 to the chosen word before it is sent to the ime.
            		if(!showingCompletions)
            			WordLearner.recordCorrection((CharSequence)suggestions.get(0), pressedWord);
            		ime.pickSuggestionManually(pressedIndex,pressedWord);
            	}
            }

            pressedWord = null;
            pressedIndex=NO_SELECTION;
            requestLayout();
            invalidate();
            break;
        case MotionEvent.ACTION_MOVE:
            // Dragging up past the top of the strip picks the pressed word at once, without
            // waiting for the finger to lift.
            if(y <= 0) { 
                
                if(pressedWord!=null) {
                	
                	if(!showingCompletions)
                		WordLearner.recordCorrection((CharSequence)suggestions.get(0), pressedWord);
                    ime.pickSuggestionManually(pressedIndex,pressedWord);
                    pressedWord = null;
                    pressedIndex=NO_SELECTION;
                }
                break;
            }

        }
        return true;
    }

    final void dismissPreview() {
        // Sets both the press and the preview state to -1, so the next preview counts as a state
        // change and gets new content.
        pressedPosition=previewState=NO_PRESSED;
        previewPopup.dismiss();
    }

    
    /**
     * Content is refreshed only when the state changes from the dismissed -1 to 0, or when hint
     * text is given; the popup is centred over slot 0 and sits its own height above the strip.
     */
    private void showPreview(int suggestionIndex, String hintText) {
        int oldState = previewState;
        int width, height;

        previewState = 0;
        if(oldState!=previewState || hintText!=null) { 
            CharSequence word = ((hintText == null) ? (((CharSequence) suggestions
                    .get(0))) : hintText);

            previewText.setText(word);

        	previewText.measure(View.MeasureSpec.makeMeasureSpec(0,
        				View.MeasureSpec.UNSPECIFIED), 
        				View.MeasureSpec.makeMeasureSpec(0,
        				View.MeasureSpec.UNSPECIFIED));
        	
        	width = (int) (paint.measureText(word, 0, word.length()) + PADDING);

        	height = previewText.getMeasuredHeight();


        	int pixelScrollX = offsets[0] - previewText.getPaddingLeft()
        			- getScrollX();
        	// Centres the popup over slot 0, e.g. offset 0, left padding 4, scroll 0, slot 80,
        	// width 60 gives -4 + 10 = 6.
        	previewX = pixelScrollX + ((widths[0] - width) / 2);
        	width += previewText.getPaddingLeft()
        	       + previewText.getPaddingRight();
        	previewY = -height;

        	final int[] offsetInWindow = new int[2];
        	// The window y of this view is added so the negative previewY places the popup just
        	// above the strip.
        	getLocationInWindow(offsetInWindow);

        	if (previewPopup.isShowing())
        	{
        	    previewPopup.update(previewX, previewY
        	            + offsetInWindow[1], width, height);
        	}
        	else
        	{
        	    previewPopup.setWidth(width);
        	    previewPopup.setHeight(height);
        	    previewPopup.showAtLocation(this, Gravity.NO_GRAVITY,
        	            previewX, previewY + offsetInWindow[1]); 
        	}

        	previewText.setVisibility(VISIBLE);


        }
    }
    /**
     * Adds the word in slot 0 to the dictionary and shows a confirmation in the same popup spot;
     * words shorter than 2 characters are ignored.
     */
    final void addWordAndPreview() {

    	CharSequence word = (CharSequence) suggestions.get(0); 
    	if(word.length()<2) 
    		return;

    	ime.addWordToDictionary(word.toString());

    	Resources resources=getContext().getResources();
    	// The confirmation string is formatted with the added word as its argument.
    	word = resources.getString(R.string.added_word, word);
    	
    	int oldState = previewState;
    	int width, height;

    	previewState = 0;
    	if(oldState!=previewState || word!=null) { 

    		previewText.setText(word);

    		previewText.measure(View.MeasureSpec.makeMeasureSpec(0,
    				View.MeasureSpec.UNSPECIFIED), 
    				View.MeasureSpec.makeMeasureSpec(0,
    						View.MeasureSpec.UNSPECIFIED));

    		width = (int) (paint.measureText(word, 0, word.length()) + PADDING);

    		height = previewText.getMeasuredHeight();


    		int pixelScrollX = offsets[0] - previewText.getPaddingLeft()
    		- getScrollX();
    		previewX = pixelScrollX + ((widths[0] - width) / 2);
    		width += previewText.getPaddingLeft()
    		+ previewText.getPaddingRight();
    		previewY = -height;

    		final int[] offsetInWindow = new int[2];
    		getLocationInWindow(offsetInWindow);

    		if (previewPopup.isShowing())
    		{
    			previewPopup.update(previewX, previewY
    					+ offsetInWindow[1], width, height);
    		}
    		else
    		{
    			previewPopup.setWidth(width);
    			previewPopup.setHeight(height);
    			previewPopup.showAtLocation(this, Gravity.NO_GRAVITY,
    					previewX, previewY + offsetInWindow[1]); 
    		}

    		previewText.setVisibility(VISIBLE);


    	}
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup so it does not outlive the view's window.
        dismissPreview();
    }
}
