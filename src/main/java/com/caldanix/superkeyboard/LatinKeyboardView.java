/*
 * Extends the base keyboard view with extra key handling, swipe detection and one-tap shift
 * gestures. setKeyboard must run first, because it sets the swipe distance and height limit used
 * by every touch. Each touch goes to handleSwipeGesture first. That method cuts a long move out of
 * the base view's key press by sending it a made-up up, then resumes the press with a made-up down
 * at the lift point. Touches it does not consume are checked for a pending gesture from
 * LatinKeyboard, which is sent as a shift or shift-lock key. The state kept between touch events
 * is the last position, the swipe flag and the multi-touch flag.
 */
package com.caldanix.superkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.List;


public class LatinKeyboardView extends LatinKeyboardBaseView {

	/**
	 * Custom key codes are negative, so they can never equal a typed character's code.
	 */
	static final int KEY_CODE_QWERTY = -991;
	static final int KEY_CODE_COMPACT_QWERTY = -992;
	static final int KEY_CODE_T9 = -993;
	static final int KEY_CODE_NUMBER_PAD = -994;
	static final int KEY_CODE_SYMBOLS = -995;
	static final int KEY_CODE_SYMBOLS_SHIFT = -996;
	static final int KEY_CODE_SYMBOLS_NEW = -997;

	static final int KEY_CODE_CURSOR_PAD = -998;
	static final int KEY_CODE_SMILEYS = -1000;
	static final int KEY_CODE_EMOJI = -999;
	static final int KEY_CODE_LANGUAGE = -1001;
	static final int KEY_CODE_CURSOR_LEFT = -100;
	static final int KEY_CODE_CURSOR_RIGHT = -101;
	static final int KEY_CODE_CURSOR_UP = -102;
	static final int KEY_CODE_CURSOR_DOWN = -103;
	static final int KEY_CODE_SHIFT = -104;
	static final int KEY_CODE_SHIFT_LOCK = -105;
	static final int KEY_CODE_TOGGLE = -107;
	static final int KEY_CODE_SHIFT_LONG_PRESS = -108;
	static final int KEY_CODE_VOICE = -7777;
	static final int KEY_CODE_SETTINGS = -7778;

	/**
	 * Values returned by LatinKeyboard.getGestureState: 0 means no gesture, 1 sends shift, and any
	 * other value sends shift lock.
	 */
	private static final int GESTURE_SHIFT = 1;
	private static final int GESTURE_SHIFT_LOCK = 2;

	/**
	 * Compared by reference with getKeyboard() to tell whether the phone layout is showing.
	 */
	private Keyboard phoneKeyboard;
	/**
	 * Position from the previous touch event; it is the swipe start point and the coordinates
	 * passed for gesture keys.
	 */
	private int lastX;
	private int lastY;

	/**
	 * Set once a second pointer appears, and cleared only on the next ACTION_UP; until then swipe
	 * handling is skipped.
	 */
	private boolean multiTouch;
	/**
	 * Stays at Integer.MAX_VALUE until a keyboard is set, so no move can count as a swipe before
	 * that.
	 */
	private int swipeDistanceSquared = Integer.MAX_VALUE;
	private boolean swipeActive;
	private int swipeThresholdY;

	private int pendingCount;

	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public final void setPhoneKeyboard(Keyboard newKeyboard) {
		this.phoneKeyboard = newKeyboard;
	}

	@Override
	public final void setSuppressed(boolean suppressed) {
		// While the phone keyboard is shown, suppression is always switched
		// off, whatever the caller asks.
		if (this.getKeyboard() == this.phoneKeyboard) {
			super.setSuppressed(false);
		} else {
			super.setSuppressed(suppressed);
		}
	}

	@Override
	public final void setKeyboard(Keyboard keyboard) {
		super.setKeyboard(keyboard);
		// Swipe distance is a sixth of the keyboard width, kept squared.
		this.swipeDistanceSquared = keyboard.getMinWidth() / 6;
		this.swipeDistanceSquared *= this.swipeDistanceSquared;
		// A swipe counts only if one of its ends lies above this line; for example, a keyboard 400
		// px high gives 300.
		this.swipeThresholdY = keyboard.getHeight() * 3 / 4;

	}

	@Override
	protected final boolean onLongPress(Keyboard.Key key) {
		int primaryCode = key.codes[0];
		// Long-pressing '0' types '+' only on the phone keyboard. Long-pressing
		// shift sends KEY_CODE_SHIFT_LONG_PRESS instead of the base behaviour.
		if (primaryCode == '0' && getKeyboard() == this.phoneKeyboard) {
			return this.sendKeyCode('+');
		} else if (primaryCode == KEY_CODE_SHIFT) {
			return this.sendKeyCode(KEY_CODE_SHIFT_LONG_PRESS);
		}
		return super.onLongPress(key);
	}
	
	// Reports the code to the listener as a key press without coordinates.
	boolean sendKeyCode(int keyCode){
		// The coordinates are -1 because the key has no position on screen.
		this.getOnKeyboardActionListener().onKey(keyCode,null,-1,-1);
		return true;
	}

	@Override
	protected final CharSequence adjustCase(CharSequence label) {
		Keyboard keyboard = this.getKeyboard();
		// For example, "a" on a shifted alpha keyboard becomes "A". A label of three or more
		// characters is changed only when shiftLongLabels is set.
		if (keyboard.isShifted()
				&& keyboard instanceof LatinKeyboard
				&& ((LatinKeyboard) keyboard).isAlphaKeyboard()
				&& !TextUtils.isEmpty(label)
				&& (LatinKeyboardBaseView.shiftLongLabels || label.length() < 3)
				&& (Character.isLowerCase(label.charAt(0)) || HangulComposer
						.canDouble(label.charAt(0)))) {
			label = HangulComposer.shiftAll(label.toString().toUpperCase());
		}
		return label;
	}

	public final boolean setShiftLocked(boolean newState) {
		Keyboard keyboard = this.getKeyboard();
		// Any other keyboard type returns false and is left unchanged.
		if (keyboard instanceof LatinKeyboard) {
			((LatinKeyboard) keyboard).setShiftLocked(newState);
			invalidateAllKeys();
			return true;
		}
		return false;
	}

	/**
	 * Looks up the method by reflection and returns null, after printing the stack trace, if the
	 * lookup fails.
	 */
	private static final Method findDeclaredMethod(Class clazz, String name,
			Class...parameterTypes) {
		Method method;
		try {
			method = clazz.getDeclaredMethod(name, parameterTypes);
		} catch (Exception e) {
			e.printStackTrace();
			method = null;
		}
		return method;
	}

	/**
	 * Found once when the class loads. If it is null, the invoke call in handleSwipeGesture throws
	 * and the count stays at 1.
	 */
	private static Method pointerCountMethod = null;
	static {

		pointerCountMethod = findDeclaredMethod(MotionEvent.class,
				"getPointerCount", new Class[] {});
	}

	/**
	 * Returns true when the event belongs to a swipe and must not reach the base view.
	 */
	private boolean handleSwipeGesture(MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();

		int count = 1;

		try {
			// Any failure leaves count at 1, so the event is handled as a single touch.
			count = (Integer) pointerCountMethod.invoke(event);
		} catch (Exception e) {

		}

		if (count > 1) {
			this.multiTouch = true;
		}
		if (this.multiTouch) {
			if (action == MotionEvent.ACTION_UP) {
				this.multiTouch = false;
			}
			return result = false;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			this.swipeActive = false;
			this.multiTouch = false;
			result = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// Example: last point (100, 50) and new point (250, 60) give 22500 + 100 = 22600,
			// which is more than 14400; lastY 50 is below 300, so this is a swipe.
			if (((this.lastX - x) * (this.lastX - x) + (this.lastY - y)
					* (this.lastY - y)) > this.swipeDistanceSquared
					&& (this.lastY < this.swipeThresholdY || y < this.swipeThresholdY)) {
				// On the first swipe move only, an up at the last position ends the base view's
				// pending key press. Every later move returns true and is consumed.
				if (!this.swipeActive) {
					// Send an up at the last position to end the pending key press.
					this.swipeActive = true;
					MotionEvent temp = MotionEvent.obtain(event.getEventTime(),
							event.getEventTime(), MotionEvent.ACTION_UP,
							this.lastX, this.lastY, event.getMetaState());
					super.onTouchEvent(temp);
					temp.recycle();
				}
				break;
			} else if (this.swipeActive) {
				break;
			}
			result = false;
			break;

		case MotionEvent.ACTION_UP:
			if (this.swipeActive) {
				// The made-up down at the lift point is sent before the real up, which returns
				// false and so also reaches the base view. The base view therefore sees a matching
				// down/up pair.
				MotionEvent temp = MotionEvent.obtain(event.getEventTime(),
						event.getEventTime(), MotionEvent.ACTION_DOWN, x, y,
						event.getMetaState());
				super.onTouchEvent(temp);
				temp.recycle();
				this.swipeActive = false;
			}
			result = false;
			break;

		default:
			result = false;
			break;
		}
		// The position is stored for every event except those skipped during multi-touch.
		this.lastX = x;
		this.lastY = y;
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// The cast requires a LatinKeyboard; any other type throws ClassCastException.
		LatinKeyboard keyboard = (LatinKeyboard) this.getKeyboard();

		if (this.handleSwipeGesture(me)) {
			return true;
		}

		// Clears the gesture left over from the previous touch.
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			keyboard.resetGestureState();
		}

		// A pending gesture is reported as a key and the touch is cancelled.
		if (me.getAction() == MotionEvent.ACTION_UP) {

			switch (keyboard.getGestureState()) {
			case 0:
				break;

			case GESTURE_SHIFT:
				getOnKeyboardActionListener().onKey(KEY_CODE_SHIFT, null, this.lastX, this.lastY);
				// The up becomes a cancel before it reaches the base view, so the touch ends
				// without an up.
				me.setAction(MotionEvent.ACTION_CANCEL);
				keyboard.resetGestureState();
				return super.onTouchEvent(me);

			default:
				getOnKeyboardActionListener().onKey(KEY_CODE_SHIFT_LOCK, null, this.lastX,
						this.lastY);
				me.setAction(MotionEvent.ACTION_CANCEL);
				keyboard.resetGestureState();
				return super.onTouchEvent(me);
			}

		}

		return super.onTouchEvent(me);
	}

	private static void noOpInit() {

	}

	Handler handler;
	
	private boolean extraFlag;
	private String label;
	private boolean suppressed;
	
	private Paint paint;
	/**
	 * Indexed by key code. buildKeyIndex fills only codes 0 to 255, and a later key with the same
	 * code replaces an earlier one.
	 */
	private Keyboard.Key[] keysByCode = new Keyboard.Key[256];
	
	private void buildKeyIndex()
	{
		final List<Keyboard.Key> keys = this.getKeyboard().getKeys();
		for(int i = 0;i < keys.size();++i)
		{
			int keycode = keys.get(i).codes[0];
			if(keycode >= 0 && keycode <= (this.keysByCode.length - 1))
			{
				this.keysByCode[keycode] = keys.get(i);
			}
		}
	}

	private static void noOpRelease() {

	}

	@Override
	public void draw(Canvas canvas) {

		ErrorHandler.getInstance().reset();

		int maxRetry = 5;
		boolean needRetry = true;

		// Retry drawing while the error handler allows it
		for (int i = 0; i < maxRetry && needRetry; ++i) {
			try {
				super.draw(canvas);
				needRetry = false;
			} catch (OutOfMemoryError e) {
				// Handle OOM
				needRetry = ErrorHandler.getInstance().handleOutOfMemory("LatinKeyboardView", e);
			}
		}
	}
}
