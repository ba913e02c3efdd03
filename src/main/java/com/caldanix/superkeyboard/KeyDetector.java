package com.caldanix.superkeyboard;

import android.inputmethodservice.Keyboard;

import java.util.Arrays;
import java.util.List;

/**
 * Finds the key under a touch. Subclasses decide how near keys count; the touch is shifted by the
 * view's padding first.
 */
abstract class KeyDetector {
	protected Keyboard keyboard;
	protected boolean proximityCorrectOn;
	protected int proximityThresholdSquare;
	private Keyboard.Key[] keys;
	private int correctionX;
	private int correctionY;

	final Keyboard.Key[] setKeyboard(Keyboard keyboard, int correctionX, int correctionY) {
		this.keyboard = keyboard;
		this.correctionX = correctionX;
		this.correctionY = correctionY;
		List<Keyboard.Key> list = keyboard.getKeys();
		keys = list.toArray(new Keyboard.Key[list.size()]);
		return keys;
	}

	final Keyboard.Key[] getKeys() {
		return keys;
	}

	final int getTouchX(int x) {
		return x + correctionX;
	}

	final int getTouchY(int y) {
		return y + correctionY;
	}

	final void setProximityCorrectionEnabled(boolean enabled) {
		proximityCorrectOn = enabled;
	}

	final void setProximityThreshold(int threshold) {
		proximityThresholdSquare = threshold * threshold;
	}

	/** An array for detectKey's nearby codes, every slot empty (-1). */
	final int[] newCodeArray() {
		int[] codes = new int[getKeyCount()];
		Arrays.fill(codes, -1);
		return codes;
	}

	protected abstract int getKeyCount();

	public abstract int detectKey(int x, int y, int[] allKeys);
}
