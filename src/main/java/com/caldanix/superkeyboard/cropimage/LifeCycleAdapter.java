package com.caldanix.superkeyboard.cropimage;

/** A lifecycle listener that does nothing; subclasses pick the calls they need. */
public class LifeCycleAdapter implements MonitoredActivity.LifeCycleListener {

	public void onActivityDestroyed() {
	}

	public void onActivityStopped() {
	}

	public void onActivityStarted() {
	}
}
