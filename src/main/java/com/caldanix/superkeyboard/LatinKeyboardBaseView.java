/*
 * Renders the current Keyboard's keys on a Canvas and turns touches into listener calls.
 * setKeyboard has to run before drawing or touching, because it fills the key array and sets the
 * detector's proximity threshold and the swipe threshold that the other methods read. Each touch
 * passes through dispatchTouchEvent first, which measures the distance from the down point and
 * flags a swipe. It then reaches onTouchEvent, which picks a key on down, schedules a long press
 * or a repeat on the shared Handler, and types the key on up through sendKey. The fields
 * currentKey, currentCodes, consumed and swiped carry one gesture's state from down to up, and
 * cancelPending drops the pending runnables and the pressed key.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.caldanix.superkeyboard.font.FontSettings;
import com.caldanix.superkeyboard.pro.R;

/**
 * Draws the keys of a Keyboard itself and reports touches: the key under the finger is found by a
 * ProximityKeyDetector, whose nearby codes are passed on with the key. A long press calls
 * onLongPress, repeatable keys repeat while held, keys with several codes cycle through them on
 * quick taps (multi-tap) unless the toggle is off, and a swipe is reported instead of a key.
 */
public class LatinKeyboardBaseView extends View {

	public interface OnKeyboardActionListener {
		void onPress(int primaryCode);

		/**
		 * x and y are the centre of the key in keyboard coordinates, and keyCodes is null for the
		 * delete that sendKey sends before a multi-tap cycle.
		 */
		void onKey(int primaryCode, int[] keyCodes, int x, int y);

		void onRelease(int primaryCode);

		/** A key whose output is a text (keyOutputText). */
		void onText(CharSequence text);

		/** A swipe over the keys: PreferenceHelper.LEFT, RIGHT, UP or DOWN. */
		void onSwipe(String direction);
	}

	public static final int[] PRESSED_STATE_SET = { android.R.attr.state_pressed };
	public static final int[] NORMAL_STATE_SET = {};
	/** Labels of 3 or more characters are upper-cased on shift too. */
	static boolean shiftLongLabels;

	/**
	 * All four are milliseconds for Handler.postDelayed: a repeatable key types once on down,
	 * again 400 ms later, then every 50 ms.
	 */
	private static final int LONG_PRESS_TIMEOUT = 500;
	private static final int REPEAT_START_DELAY = 400;
	private static final int REPEAT_INTERVAL = 50;
	/**
	 * A second tap on the same key must come within 800 ms of the previous one to advance the
	 * multi-tap cycle.
	 */
	private static final int MULTITAP_INTERVAL = 800;

	/**
	 * sendKey cycles through a key's codes only while this is true and toggleOff is false.
	 */
	boolean compactLayout;
	private boolean standardLayout = true;
	private boolean suppressed;
	private boolean toggleOff;
	private Keyboard keyboard;
	private Keyboard.Key[] keys;
	private final KeyDetector keyDetector = new ProximityKeyDetector();
	private OnKeyboardActionListener listener;
	private final Handler handler = new Handler();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private KeyboardTheme backgroundTheme;
	private Drawable keyBackground;
	private Drawable functionBackground;
	private int keyAlpha = 255;
	private int textAlpha = 255;
	private int outlineAlpha;

	private Keyboard.Key currentKey;
	private int[] currentCodes;
	private int downX;
	private int downY;
	/**
	 * Set when the long press handler returns true or a repeatable key already typed on down, so
	 * the release types nothing more.
	 */
	private boolean consumed;
	private boolean swiped;
	/**
	 * Distance in pixels. It is compared squared, and a value of 0 or below turns swipe detection
	 * off.
	 */
	private int swipeThreshold;
	private Keyboard.Key lastTapKey;
	private long lastTapTime;
	private int tapCount;

	private final Runnable longPress = new Runnable() {
		public void run() {
			if (currentKey != null && onLongPress(currentKey)) consumed = true;
		}
	};

	private final Runnable repeat = new Runnable() {
		public void run() {
			if (currentKey == null) return;
			sendKey(currentKey, currentCodes);
			handler.postDelayed(this, REPEAT_INTERVAL);
		}
	};

	protected LatinKeyboardBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setKeyboard(Keyboard keyboard) {
		// Runs first so a pending long press or repeat cannot fire on a key of the previous
		// keyboard.
		cancelPending();
		this.keyboard = keyboard;
		// onDraw shifts each key by the padding, and the detector is given the negated padding.
		keys = keyDetector.setKeyboard(keyboard, -getPaddingLeft(), -getPaddingTop());
		// The first key's width stands for the whole keyboard, and an empty keyboard gives a
		// threshold of 0.
		int keyWidth = keys.length > 0 ? keys[0].width : 0;
		keyDetector.setProximityCorrectionEnabled(true);
		keyDetector.setProximityThreshold(keyWidth * 7 / 5);
		int level = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("gesture_level", 5);
		// Example: min width 720 at the default level 5 gives 720 * 7 / 24 = 210 px; level 12
		// gives 0 and level 13 or higher gives a negative value, so no swipe is ever detected.
		swipeThreshold = keyboard.getMinWidth() * (12 - level) / 24;
		requestLayout();
		invalidateAllKeys();
	}

	public Keyboard getKeyboard() {
		return keyboard;
	}

	public Keyboard getCurrentKeyboard() {
		return keyboard;
	}

	/** Puts a keyboard on the view. */
	void updateKeyboardMetrics(LatinKeyboard keyboard) {
		setKeyboard(keyboard);
	}

	public boolean isShifted() {
		return keyboard != null && keyboard.isShifted();
	}

	/** While suppressed, long presses do nothing. */
	public void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	/** Off: keys with several codes type their first code on every tap. */
	boolean isToggleOff() {
		return toggleOff;
	}

	void setStandardLayout(boolean standard) {
		standardLayout = standard;
	}

	/** 1 for the compact layouts, 0 for the standard ones. */
	int getLayoutType() {
		return standardLayout ? 0 : 1;
	}

	void setViewVisible(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}

	boolean isKeyboardShown() {
		return keyboard != null && isShown();
	}

	void attachIme(LatinIME ime) {
		listener = ime;
	}

	protected OnKeyboardActionListener getOnKeyboardActionListener() {
		return listener;
	}

	void cleanup() {
		cancelPending();
		listener = null;
	}

	/** Alphas 0-255 of the keys, the keyboard background, the labels and the key outlines. */
	void setAlphas(int alpha, int bgAlpha, int txtAlpha, int outline) {
		keyAlpha = alpha;
		textAlpha = txtAlpha;
		outlineAlpha = outline;
		// mutate() keeps the alpha change from reaching other drawables that share this
		// background's constant state.
		if (getBackground() != null) getBackground().mutate().setAlpha(bgAlpha);
		invalidate();
	}

	public void invalidateAllKeys() {
		invalidate();
	}

	protected boolean onLongPress(Keyboard.Key key) {
		return false;
	}

	protected CharSequence adjustCase(CharSequence label) {
		return label;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (keyboard == null) {
			setMeasuredDimension(getPaddingLeft() + getPaddingRight(), getPaddingTop() + getPaddingBottom());
			return;
		}
		// The width is resolved against the parent's spec, but the height is always the keyboard
		// height plus padding, whatever the spec says.
		setMeasuredDimension(
				resolveSize(keyboard.getMinWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				keyboard.getHeight() + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (keyboard == null) return;
		KeyboardTheme theme = keyboard instanceof LatinKeyboard ? ((LatinKeyboard) keyboard).theme : null;
		// the key backgrounds are looked up again only when the keyboard's theme changes
		if (keyBackground == null || theme != backgroundTheme) {
			backgroundTheme = theme;
			keyBackground = theme != null ? theme.getDrawable("btn_keyboard_key")
					: getResources().getDrawable(R.drawable.btn_keyboard_key);
			// Without a separate function-key drawable, function keys reuse the normal background.
			functionBackground = theme != null && theme.has("btn_keyboard_key_alt")
					? theme.getDrawable("btn_keyboard_key_alt") : keyBackground;
		}
		Drawable normal = keyBackground;
		Drawable function = functionBackground;
		// A plain Keyboard gets white labels and light grey hints.
		int labelColor = 0xffffffff;
		int hintColor = 0xffcccccc;
		if (keyboard instanceof LatinKeyboard) {
			labelColor = ((LatinKeyboard) keyboard).labelColor;
			hintColor = ((LatinKeyboard) keyboard).hintColor;
		}
		FontSettings font = FontSettings.getInstance();
		paint.setTypeface(font.useDefaultFont ? Typeface.DEFAULT : font.typeface);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, font.fontSize,
				getResources().getDisplayMetrics());
		for (Keyboard.Key key : keys) {
			canvas.save();
			canvas.translate(key.x + getPaddingLeft(), key.y + getPaddingTop());
			// A negative first code marks a function key, which gets the function background and
			// the hint colour.
			Drawable background = key.codes[0] < 0 ? function : normal;
			if (background != null) {
				background.setState(key.getCurrentDrawableState());
				background.setBounds(0, 0, key.width, key.height);
				background.setAlpha(keyAlpha);
				background.draw(canvas);
			}
			if (outlineAlpha > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(labelColor);
				paint.setAlpha(outlineAlpha);
				// The rectangle ends one pixel short so its right and bottom strokes stay inside
				// the key.
				canvas.drawRect(0, 0, key.width - 1, key.height - 1, paint);
				paint.setStyle(Paint.Style.FILL);
			}
			if (key.label != null) {
				CharSequence label = adjustCase(key.label);
				paint.setColor(key.codes[0] < 0 ? hintColor : labelColor);
				paint.setAlpha(textAlpha);
				// Labels longer than one character use 70% of the size, so 20 sp becomes 14 sp.
				paint.setTextSize(label.length() > 1 ? textSize * 0.7f : textSize);
				// ascent is negative, so this centres the text vertically: height 60, ascent -15,
				// descent 4 gives (60 + 15 - 4) / 2 = 35.5.
				float baseline = (key.height - paint.ascent() - paint.descent()) / 2;
				canvas.drawText(label.toString(), key.width / 2f, baseline, paint);
			} else if (key.icon != null) {
				int w = key.icon.getIntrinsicWidth();
				int h = key.icon.getIntrinsicHeight();
				key.icon.setBounds((key.width - w) / 2, (key.height - h) / 2, (key.width + w) / 2, (key.height + h) / 2);
				key.icon.draw(canvas);
			}
			canvas.restore();
		}
	}

	/** Sees every touch before onTouchEvent, which subclasses may filter: a long move is a swipe. */
	@Override
	public boolean dispatchTouchEvent(MotionEvent me) {
		// These deltas are computed before ACTION_DOWN records the new origin, so they mean
		// nothing for a down event.
		int dx = (int) me.getX() - downX;
		int dy = (int) me.getY() - downY;
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) me.getX();
			downY = (int) me.getY();
			swiped = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Example with threshold 210: a move of (150, 150) gives 45000 > 44100, which is a
			// swipe.
			if (!swiped && swipeThreshold > 0 && dx * dx + dy * dy > swipeThreshold * swipeThreshold) {
				swiped = true;
				// cancelPending clears currentKey, so the later ACTION_UP in onTouchEvent returns
				// early and neither types the key nor calls onRelease.
				cancelPending();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (swiped && listener != null) {
				// The horizontal direction wins only when |dx| > |dy|, so ties go vertical: dx =
				// -200, dy = 50 gives LEFT.
				listener.onSwipe(Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? PreferenceHelper.LEFT : PreferenceHelper.RIGHT)
						: (dy < 0 ? PreferenceHelper.UP : PreferenceHelper.DOWN));
			}
			break;
		}
		// The event still reaches onTouchEvent through the normal dispatch, swipe or not.
		return super.dispatchTouchEvent(me);
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Returning true keeps the rest of the gesture coming to this view even when there is
		// nothing to do.
		if (keyboard == null || listener == null) return true;
		int x = (int) me.getX();
		int y = (int) me.getY();
		switch (me.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			cancelPending();
			int[] codes = keyDetector.newCodeArray();
			int index = keyDetector.detectKey(x, y, codes);
			if (index < 0 || swiped) return true;
			currentKey = keys[index];
			// Keys with several codes keep their own codes, and so does a touch whose first
			// detected code is -1; otherwise the detector's nearby codes are sent.
			currentCodes = currentKey.codes.length > 1 || codes[0] == -1 ? currentKey.codes : codes;
			consumed = false;
			currentKey.onPressed();
			listener.onPress(currentKey.codes[0]);
			// A repeatable key never gets a long press, because the repeat runnable takes that
			// slot.
			if (currentKey.repeatable) {
				sendKey(currentKey, currentCodes);
				consumed = true;
				handler.postDelayed(repeat, REPEAT_START_DELAY);
			} else if (!suppressed) {
				handler.postDelayed(longPress, LONG_PRESS_TIMEOUT);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Keyboard.Key key = currentKey;
			// ACTION_CANCEL never types, and neither does a consumed or swiped gesture.
			boolean typed = me.getActionMasked() == MotionEvent.ACTION_UP && !consumed && !swiped;
			handler.removeCallbacks(longPress);
			handler.removeCallbacks(repeat);
			// The key is null when the down hit no key or when a swipe or cancelPending already
			// released it.
			if (key == null) return true;
			currentKey = null;
			key.onReleased(typed);
			if (typed) {
				sendKey(key, currentCodes);
				// Keyboard.Key.onReleased flips on for a sticky key, so toggleOff follows the
				// toggle key's new state.
				if (key.codes[0] == LatinKeyboardView.KEY_CODE_TOGGLE) toggleOff = !key.on;
			}
			listener.onRelease(key.codes[0]);
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * A key with an output text sends the text. Multi-tap: a quick second tap on a key with several
	 * codes takes back the last code and types the next.
	 */
	private void sendKey(Keyboard.Key key, int[] codes) {
		// A text key returns before the tap record is updated, so it neither cycles nor resets the
		// multi-tap state.
		if (key.text != null) {
			listener.onText(key.text);
			return;
		}
		int code = key.codes[0];
		long now = SystemClock.uptimeMillis();
		if (key.codes.length > 1 && compactLayout && !toggleOff) {
			if (key == lastTapKey && now - lastTapTime < MULTITAP_INTERVAL) {
				// For a key with three codes, quick taps give tapCount 0, 1, 2, 0, and each tap
				// after the first deletes the previously typed code.
				tapCount = (tapCount + 1) % key.codes.length;
				listener.onKey(Keyboard.KEYCODE_DELETE, null, -1, -1);
			} else {
				tapCount = 0;
			}
			code = key.codes[tapCount];
		}
		// The record is updated for every key that sends a code, so tapping a different key
		// restarts the cycle at 0.
		lastTapKey = key;
		lastTapTime = now;
		listener.onKey(code, codes, key.x + key.width / 2, key.y + key.height / 2);
	}

	private void cancelPending() {
		handler.removeCallbacks(longPress);
		handler.removeCallbacks(repeat);
		if (currentKey != null) {
			// The pressed flag is cleared directly rather than through onReleased, so no sticky
			// state changes and no onRelease is sent.
			currentKey.pressed = false;
			currentKey = null;
			invalidate();
		}
	}
}
