/*
 * Runnable wrapper that hands its stored LatinIME to the static LatinIME.performUpdate when run.
 */
package com.caldanix.superkeyboard;

final class ImeUpdateTask implements Runnable {

    final LatinIME ime;

    ImeUpdateTask(LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void run() {
        LatinIME.performUpdate(ime);
    }
}
