package com.caldanix.superkeyboard;

import android.content.DialogInterface;

/**
 * "Yes" of the dictionary download prompt: opens the market page of the language's dictionary.
 */
final class DictionaryDownloadListener implements DialogInterface.OnClickListener {
	final InputLanguageSelection activity;
	final String language;

	DictionaryDownloadListener(InputLanguageSelection activity, String language) {
		this.activity = activity;
		this.language = language;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.openMarketDetails(InputLanguageSelection.getDictionaryPackagePrefix() + language);
	}
}
