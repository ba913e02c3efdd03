/*
 * Switches the IME from the panel back to the keyboard. It clears panelShown, reinstalls the
 * keyboard view when one exists, then shows candidates and refreshes the view and keyboard state.
 */
package com.caldanix.superkeyboard;

final class InputViewRestorer implements Runnable {

    final LatinIME ime;

    InputViewRestorer(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void run() {
        ime.panelShown = false;
        if (ime.keyboardSwitcher.getKeyboardView() != null) {
            ime.setInputView(ime.keyboardSwitcher.getKeyboardView());
        }
        ime.setCandidatesViewShown(true);
        ime.updateInputViewShown();
        ime.updateKeyboardState();
    }
}
