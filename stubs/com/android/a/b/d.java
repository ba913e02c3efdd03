// Stand-in for outside code: an HTTP GET that returns the response body as a stream.
package com.android.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class d {

	/** Throws for a failed connection or an error status. */
	public InputStream a(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		return connection.getInputStream();
	}
}
