// Stand-in for outside code: closes a stream quietly (null and errors are ignored).
package com.android.a;

import java.io.Closeable;
import java.io.IOException;

public class a_2 {

	public static void a(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}
}
