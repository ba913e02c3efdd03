package com.caldanix.superkeyboard;

import android.content.DialogInterface;

/**
 * Closes a confirmation dialog and completes the pending action only for the positive button.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener
{
	final LatinIME ime;
  
	ConfirmDialogClickListener(LatinIME latinIME)
	{
		ime = latinIME;
	}
  
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// Negative, neutral or other buttons just dismiss.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			ime.completeAction();
		}
	}
}
