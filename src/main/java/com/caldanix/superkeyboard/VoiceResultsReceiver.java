/*
 * Takes speech recognition results from a broadcast and hands them to the IME's handler. With
 * offerAllResults, every match goes under "outputs" as message 777; otherwise only the first match
 * goes under "output" as message 77.
 */
package com.caldanix.superkeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

final class VoiceResultsReceiver extends BroadcastReceiver {

    final LatinIME ime;

    VoiceResultsReceiver(final LatinIME ime) {
        this.ime = ime;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final ArrayList<String> matches = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Null or empty result lists post nothing.
        if (matches != null && matches.size() > 0) {
            Message msg;
            if (ime.offerAllResults) {
                // Pending messages with the same code are removed first, so several quick
                // broadcasts leave only the latest queued.
                ime.handler.removeMessages(777);
                msg = ime.handler.obtainMessage(777);
                msg.getData().putStringArrayList("outputs", matches);
            } else {
                ime.handler.removeMessages(77);
                msg = ime.handler.obtainMessage(77);
                msg.getData().putString("output", matches.get(0));
            }
            // Delivered after 100 ms on the handler's thread.
            ime.handler.sendMessageDelayed(msg, 100);
        }
    }
}
