package com.caldanix.superkeyboard;

import android.content.DialogInterface;

/** Opens the store page of the dictionary add-on of a language. */
final class DictionaryDownloadListener implements DialogInterface.OnClickListener {
	final InputLanguageSelection host;
	private final String language;

	DictionaryDownloadListener(InputLanguageSelection host, String language) {
		this.host = host;
		this.language = language;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.openMarketDetails(InputLanguageSelection.getDictionaryPackagePrefix() + language);
	}
}
