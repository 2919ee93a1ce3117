/*
 * Sets the ActionRecorderView's car position and angle from each paint data broadcast, then
 * redraws the view.
 */
package com.bralatix.MyCars.Paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class PaintDataReceiver extends BroadcastReceiver {
	
	private ActionRecorderView view;
	
	PaintDataReceiver(final ActionRecorderView v) {
		view = v;
	}
	
	@Override
	public final void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals(AppConstants.ACTION_PAINT_DATA)) {
			byte[] data = intent.getByteArrayExtra("Paint");
			BlePacket packet = new BlePacket(data);

			// The header holds a short at byte 0, a short at byte 2 and an int at byte 4. The
			// shorts are divided by 10 and x is subtracted, so relX 50 and relY 30 put the car at
			// startX - 5 and startY + 3.
			short relX = AppConstants.readShort(0, packet.header);
			short relY = AppConstants.readShort(2, packet.header);
			int rawAngle = AppConstants.bytesToInt(4, packet.header);

			new StringBuilder().append(relX).append(" ").append(relY).append(" ").append(rawAngle);

			// 直接显示小车
			view.carX = (float) (view.startX - relX / 10.0);
			view.carY = (float) (relY / 10.0 + view.startY);
			// rawAngle is read as hundredths of a degree and converted to radians with a quarter
			// turn added. For example, 9000 gives 90 degrees, which is pi/2, plus pi/2, so pi.
			view.carAngle = (float) (Math.PI / 2.0 + (rawAngle / 100.0 * Math.PI) / 180.0);
			view.redraw();
		}
	}
}
