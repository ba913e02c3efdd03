package com.caldanix.superkeyboard.cropimage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;

import java.util.ArrayList;

/** An activity that tells its listeners when it starts, stops and is destroyed. */
public class MonitoredActivity extends Activity {

	public interface LifeCycleListener {
		void onActivityDestroyed();

		void onActivityStopped();

		void onActivityStarted();
	}

	private final ArrayList<LifeCycleListener> listeners = new ArrayList<LifeCycleListener>();
	private final Handler handler = new Handler();

	void addLifeCycleListener(LifeCycleListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	void removeLifeCycleListener(LifeCycleListener listener) {
		listeners.remove(listener);
	}

	/** Runs the job on its own thread behind a progress dialog that follows this activity. */
	protected ProgressDialog startBackgroundJob(String message, Runnable job) {
		ProgressDialog dialog = ProgressDialog.show(this, null, message, true, false);
		new Thread(new ProgressBackgroundJob(this, job, dialog, handler)).start();
		return dialog;
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) listener.onActivityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) listener.onActivityStopped();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// a listener may remove itself here
		for (LifeCycleListener listener : new ArrayList<LifeCycleListener>(listeners)) listener.onActivityDestroyed();
	}
}
