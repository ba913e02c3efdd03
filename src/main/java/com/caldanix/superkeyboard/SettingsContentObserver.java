/*
 * Watches a content URI and tells the input method to reload settings whenever it changes.
 */
package com.caldanix.superkeyboard;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsContentObserver extends ContentObserver
{
	final LatinIME ime;
  
	SettingsContentObserver(LatinIME latinIME, Handler handler)
	{
		// Change callbacks are delivered on the given handler's thread.
		super(handler);
		ime = latinIME;
	}
  
	@Override
	public final void onChange(boolean selfChange)
	{
		ime.onSettingsChanged();
	}
}
