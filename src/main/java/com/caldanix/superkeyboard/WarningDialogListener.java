package com.caldanix.superkeyboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** OK of the warning note (setup step 1): opens the system's keyboard list, where the user enables this one. */
final class WarningDialogListener implements DialogInterface.OnClickListener {
	final Instructions instructions;

	WarningDialogListener(Instructions instructions) {
		this.instructions = instructions;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		instructions.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
	}
}
