/*
 * Broadcast receiver that tests each incoming intent's action against the note-dialogue push
 * action string.
 */
package com.bralatix.module.go.camp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NoteBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.bralatix.ble.push.note.dialogue")) {
        }
    }
}
