/*
 * Runs a task while a progress dialog is shown, then hands dialog cleanup to a
 * DismissProgressTask. The job listens to its activity's lifecycle: it hides the dialog on stop,
 * shows it again on start, and cleans up at once if the activity is destroyed.
 */
package com.caldanix.superkeyboard.cropimage;

import android.app.ProgressDialog;
import android.os.Handler;

final class ProgressBackgroundJob
  extends LifeCycleAdapter
  implements Runnable
{
  final MonitoredActivity activity;
  final ProgressDialog progressDialog;
  private final Handler handler;
  private final Runnable task;
  private final Runnable cleanupTask = new DismissProgressTask(this);

  public ProgressBackgroundJob(MonitoredActivity activity, Runnable task, ProgressDialog progressDialog, Handler handler)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.task = task;
    this.activity.addLifeCycleListener(this);
    this.handler = handler;
  }

  public final void run()
  {
    try
    {
      task.run();
      return;
    }
    finally
    {
      // Posting in finally means the dialog is dismissed on the handler's thread even when the
      // task throws.
      handler.post(cleanupTask);
    }
  }

  @Override
  public final void onActivityDestroyed()
  {
    cleanupTask.run();
    // Drops the posted copy so that cleanup does not run a second time.
    handler.removeCallbacks(cleanupTask);
  }

  @Override
  public final void onActivityStopped()
  {
    progressDialog.hide();
  }

  @Override
  public final void onActivityStarted()
  {
    progressDialog.show();
  }
}
