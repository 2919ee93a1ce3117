/*
 * Moves the ActionRecorderView's car from motion broadcasts. It reads two ints from the packet
 * header at byte offsets 0 and 4, divides each by 13723.2 and multiplies by 0.1, then passes both
 * to moveCar.
 */
package com.bralatix.MyCars.Paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class MotionReceiver extends BroadcastReceiver {
	private ActionRecorderView view;

	MotionReceiver(final ActionRecorderView v) {
		view = v;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals(AppConstants.ACTION_MOTION_DATA)) {
			byte[] data = intent.getByteArrayExtra("Action");
			BlePacket packet = new BlePacket(data);
			int x = AppConstants.bytesToInt(0, packet.header);
			int y = AppConstants.bytesToInt(4, packet.header);
			// Example: an x of 137232 gives 137232 / 13723.2 = 10.0, then 1.0 after the 0.1
			// factor.
			view.moveCar((float) (x / 13723.2) * 0.1f, (float) (y / 13723.2) * 0.1f);
		}
	}
}
