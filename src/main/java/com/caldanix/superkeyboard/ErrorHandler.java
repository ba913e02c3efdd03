package com.caldanix.superkeyboard;

/**
 * Counts failures since the last reset and says whether one more try makes sense; memory is freed
 * before each retry.
 */
final class ErrorHandler {
	private static final int MAX_TRIES = 5;
	private static final ErrorHandler INSTANCE = new ErrorHandler();
	private int failures;

	static ErrorHandler getInstance() {
		return INSTANCE;
	}

	void reset() {
		failures = 0;
	}

	boolean shouldRetry(String key, Throwable error) {
		error.printStackTrace();
		if (++failures >= MAX_TRIES) return false;
		System.gc();
		return true;
	}

	boolean handleOutOfMemory(String tag, OutOfMemoryError error) {
		return shouldRetry(tag, error);
	}
}
