// Stand-in for outside code (the licence library's callback, with its short member names).
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	/** The licence is valid. */
	void a();

	/** The licence is refused. */
	void b();

	/** The check could not be made. */
	void c();
}
