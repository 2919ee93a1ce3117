/*
 * Turns push-note broadcasts for the main screen into UI handler messages: 809 when the extras
 * hold a stopAllCar key, otherwise 1, which makes the note icon show.
 */
package com.bralatix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PushNoteReceiver extends BroadcastReceiver {
    private MainActivity activity;

    PushNoteReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.bralatix.ble.push.note.main")) {
            // Only the presence of the key matters, not its value.
            if (intent.getExtras() != null && intent.getExtras().containsKey("stopAllCar")) {
                activity.uiHandler.sendEmptyMessage(809);
            } else {
                activity.uiHandler.sendEmptyMessage(1);
            }
        }
    }
}
