package com.caldanix.superkeyboard;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

final class InputViewAttacher implements Runnable {

    final LatinIME ime;
    private final boolean activate;

    InputViewAttacher(final LatinIME ime, final boolean activate) {
        this.ime = ime;
        this.activate = activate;
    }

    @Override
    public final void run() {
        // The input view is prepared and candidates shown before the panel view replaces the input
        // view.
        ime.prepareInputView(true);
        ime.setCandidatesViewShown(true);
        ime.panelShown = true;
        final View panelView = ime.panel.getView();
        // An Android view can have only one parent, so setInputView would throw while the panel
        // view is still attached elsewhere.
        final ViewParent parent = panelView.getParent();
        // The panel view may still be attached to a previous parent
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
        }
        ime.setInputView(panelView);
        ime.updateInputViewShown();
        // Only when activate is set is the panel activated after it is shown.
        if (activate) {
            ime.panel.activate();
        }
    }
}
