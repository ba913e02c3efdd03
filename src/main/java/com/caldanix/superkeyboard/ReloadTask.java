package com.caldanix.superkeyboard;

/**
 * Posted after the keyboard view was (re)built: hands the view to the service and puts the
 * current mode's keyboard on it again.
 */
final class ReloadTask implements Runnable {
	private final KeyboardSwitcher switcher;

	ReloadTask(KeyboardSwitcher switcher) {
		this.switcher = switcher;
	}

	@Override
	public final void run() {
		if (!switcher.ime.panelShown) switcher.ime.setInputView(switcher.keyboardView);
		switcher.refreshSymbolKeyboards(true);
		switcher.ime.handler.sendEmptyMessage(2);
	}
}
