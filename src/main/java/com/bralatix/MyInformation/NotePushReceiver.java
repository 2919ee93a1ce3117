/*
 * Broadcast receiver that matches the note dialogue push action but takes no action either way.
 */
package com.bralatix.MyInformation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NotePushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.bralatix.ble.push.note.dialogue")) {
			
		}
	}
}
