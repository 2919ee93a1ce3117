/*
 * Handler for V5TurnZeroCaliActivity's Bluetooth messages. Code 2 with a payload starts a new
 * ZeroCaliTask, and codes 3 and 4 show receive-failed and connect-failed toasts. Code 1 and any
 * other code do nothing.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

final class ZeroCaliHandler extends Handler {
	private V5TurnZeroCaliActivity activity;

	ZeroCaliHandler(V5TurnZeroCaliActivity aty) {
		activity = aty;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			
		} else if (msg.what == 2) {
			BlePacket packet = (BlePacket) msg.obj;
			if (packet.payload != null) {
				new ZeroCaliTask(activity).execute();
			}
		} else if (msg.what == 3) {
			Toast.makeText(activity, R.string.bluetooth_receive_data_fail, 
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 4) {
			Toast.makeText(activity, R.string.bluetooth_connect_fail, 
					Toast.LENGTH_SHORT).show();
		}
	}
}
