package com.caldanix.superkeyboard;

/** Told just before the cursor pad replaces the current keyboard. */
interface SwitchCallback {
	void onSwitch();
}
