/*
 * Handles a pick from a choice dialog by closing it and replacing text in the current editor with
 * the chosen item, optionally completing the action afterwards.
 */
package com.caldanix.superkeyboard;

import android.content.DialogInterface;
import android.view.inputmethod.InputConnection;

final class ChoiceDialogClickListener implements DialogInterface.OnClickListener
{
	private final CharSequence[] sequences;
	final LatinIME ime;
  
	ChoiceDialogClickListener(LatinIME latinIME, CharSequence[] choices)
	{
		ime = latinIME;
		sequences = choices;
	}
  
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		// which is the tapped item's position and indexes the choices array passed at
		// construction.
		CharSequence choice = sequences[which];
		InputConnection connection = ime.getCurrentInputConnection();
		if (connection != null) {
			// Batch editing groups the delete and insert so the editor sees them as one change; it
			// is skipped when no connection exists.
			connection.beginBatchEdit();
		}
		ime.deleteText(connection);
		InputTextHelper.insertText(connection, choice.toString());
		if (connection != null) {
			connection.endBatchEdit();
		}
		// Completion runs only when the input method's completeAfterChoice flag is set.
		if (ime.completeAfterChoice) {
			ime.completeAction();
		}
	}
}
