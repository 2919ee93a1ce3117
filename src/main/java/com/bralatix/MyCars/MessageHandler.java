package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;

/**
 * UI side of the car status screen: 1 shows the live values, 2 applies the car's settings reply (obj),
 * 3 reports that the car did not answer.
 */
final class MessageHandler extends Handler {

	private MyCarStatusActivity activity;

	MessageHandler(MyCarStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				MyCarStatusActivity.refreshRealtimeViews(activity);
				break;
			case 2:
				BlePacket reply = (BlePacket) msg.obj;
				MyCarStatusActivity.applyConfig(activity, reply.payload != null ? reply.payload : reply.header);
				break;
			case 3:
				Toast.makeText(activity, R.string.src_getcarinfofail, Toast.LENGTH_SHORT).show();
				break;
		}
		super.handleMessage(msg);
	}
}
