/*
 * A broadcast receiver whose onReceive reads the incoming intent's action and compares it with the
 * note-list push action string.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NoteBroadcastReceiver2 extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        intent.getAction().equals("com.bralatix.ble.push.note.list");
    }

}
