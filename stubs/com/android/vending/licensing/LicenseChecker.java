// Stand-in for outside code (the licence server's checker): it always refuses.
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LicenseChecker {

	public LicenseChecker(Context context) {
	}

	/** Answers on the main thread, as a reply from the server would arrive: always a refusal. */
	public void checkAccess(final LicenseCheckerCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.b();
			}
		});
	}
}
