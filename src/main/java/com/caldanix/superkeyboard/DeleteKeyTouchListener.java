/*
 * Gives a delete view hold-to-repeat behaviour through the IME's shared keyRepeater. DOWN deletes
 * once via onKey, then starts the repeater with 200 and KEYCODE_DELETE and marks it active.
 * Release or cancel stops it, and because every event is consumed, the view's own click handling
 * never runs.
 */
package com.caldanix.superkeyboard;

import android.inputmethodservice.Keyboard;
import android.view.MotionEvent;
import android.view.View;

final class DeleteKeyTouchListener implements View.OnTouchListener {

    final LatinIME ime;

    DeleteKeyTouchListener(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent me) {
        final int action = me.getAction();
        if (ime.keyRepeater.isRepeating() && action == MotionEvent.ACTION_MOVE) {
            return true;
        } else if (action == MotionEvent.ACTION_DOWN) {
            // The first delete goes out on DOWN, before the repeater starts, so even a short tap
            // still deletes once.
            ime.onKey(Keyboard.KEYCODE_DELETE, LatinIME.KEY_CODES, 0, 0);
            ime.keyRepeater.start(200, Keyboard.KEYCODE_DELETE);
            ime.keyRepeater.setActive(true);
            view.setPressed(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // UP or CANCEL stops the repeat and clears the pressed look; other actions are
            // consumed without effect.
            ime.keyRepeater.stop();
            view.setPressed(false);
        }
        return true;
    }
}
