/*
 * Stores the latest constructed Application in a static field, so code that has no Context can get
 * one.
 */
package com.caldanix.superkeyboard;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
	private static MyApp instance;

	public MyApp() {
		MyApp.instance = this;
	}

	public static Context getAppContext() {
		return MyApp.instance;
	}

}
