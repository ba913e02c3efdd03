/*
 * Cleanup step posted by ProgressBackgroundJob: it unregisters the job from its activity's
 * lifecycle events and dismisses its progress dialog.
 */
package com.caldanix.superkeyboard.cropimage;

final class DismissProgressTask
  implements Runnable
{
  final ProgressBackgroundJob owner;

  DismissProgressTask(ProgressBackgroundJob job)
  {
    owner = job;
  }

  public final void run()
  {
    owner.activity.removeLifeCycleListener(owner);
    if (owner.progressDialog.getWindow() != null)
      owner.progressDialog.dismiss();
  }
}
