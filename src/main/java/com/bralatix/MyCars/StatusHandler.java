package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

/**
 * UI side of the L6 status screen: 1 shows the ride values, 2 applies the status reply (obj), 3 reports
 * that the car did not answer.
 */
final class StatusHandler extends Handler {

	private MyCarStatusActivityWithL6 activity;

	StatusHandler(MyCarStatusActivityWithL6 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				MyCarStatusActivityWithL6.showRideData(activity);
				break;
			case 2:
				BlePacket reply = (BlePacket) msg.obj;
				MyCarStatusActivityWithL6.applyStatus(activity, reply.payload != null ? reply.payload : reply.header);
				break;
			case 3:
				Toast.makeText(activity, R.string.src_getcarinfofail, Toast.LENGTH_SHORT).show();
				break;
		}
		super.handleMessage(msg);
	}
}
