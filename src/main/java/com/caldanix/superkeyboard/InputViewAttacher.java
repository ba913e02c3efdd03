package com.caldanix.superkeyboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

final class InputViewAttacher implements Runnable {

    final LatinIME ime;
    private final boolean closeAfter;

    InputViewAttacher(final LatinIME ime, final boolean closeAfter) {
        this.ime = ime;
        this.closeAfter = closeAfter;
    }

    @Override
    public final void run() {
        // The input view is prepared and candidates shown before the panel view replaces the input
        // view.
        ime.prepareInputView(true);
        ime.setCandidatesViewShown(true);
        ime.panelShown = true;
        final View dic = ime.panel.getView();
        // An Android view can have only one parent, so setInputView would throw while the panel
        // view is still attached elsewhere.
        final ViewParent parent = dic.getParent();
        // The panel view may still be attached to a previous parent
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) dic.getParent()).removeView(dic);
        }
        ime.setInputView(dic);
        ime.updateInputViewShown();
        // Only when closeAfter is set is the panel activated after it is shown.
        if (closeAfter) {
            ime.panel.activate();
        }
    }
}
