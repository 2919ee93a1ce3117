package com.bralatix.module.go;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for the note dialogue push action. If getAction() returns null, this line throws.
 */
final class NoteDialoguePushReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is checked but no further handling takes place.
        intent.getAction().equals("com.bralatix.ble.push.note.dialogue");
    }
}
