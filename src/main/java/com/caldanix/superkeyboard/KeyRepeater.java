package com.caldanix.superkeyboard;

/** Sends a key again and again while a panel button is held. */
final class KeyRepeater implements Runnable {
	private final LatinIME ime;
	private int keyCode;
	private int interval;
	private boolean active;

	KeyRepeater(LatinIME ime) {
		this.ime = ime;
	}

	/** Sends keyCode every delayMs, the first time delayMs from now. */
	void start(int delayMs, int code) {
		stop();
		keyCode = code;
		interval = delayMs;
		ime.handler.postDelayed(this, delayMs);
	}

	void setActive(boolean active) {
		this.active = active;
	}

	boolean isRepeating() {
		return active;
	}

	void stop() {
		active = false;
		ime.handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		ime.onKey(keyCode, LatinIME.KEY_CODES, 0, 0);
		ime.handler.postDelayed(this, interval);
	}
}
