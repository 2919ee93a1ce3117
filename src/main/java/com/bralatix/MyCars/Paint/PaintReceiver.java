/*
 * Moves the car marker to an absolute position and heading reported in a paint broadcast, measured
 * from the path's first point, and redraws.
 */
package com.bralatix.MyCars.Paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class PaintReceiver extends BroadcastReceiver{
    private PaintPlayView view;
    PaintReceiver(PaintPlayView view) {
        this.view = view;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(AppConstants.ACTION_PAINT)) {
            BlePacket dataPacket = new BlePacket(
                    intent.getByteArrayExtra("Paint"));
            byte[] data = dataPacket.header;
            // Header bytes 0-1 hold x, bytes 2-3 hold y and bytes 4-7 the angle. Example: x 100, y
            // 50 and angle 9000 give carX = startX - 10, carY = startY + 5 and carAngle = π/2 +
            // π/2 = π.
            short x = AppConstants.readShort(0, data);
            short y = AppConstants.readShort(2, data);
            int angle = AppConstants.bytesToInt(4, data);

            new StringBuilder().append(x).append(" ").append(y)
                    .append(" ").append(angle);

            //角度就为在初始状态下逆时针旋转的角度*100;
            this.view.carX = (float) (this.view.startX - (x) / 10.0);
            this.view.carY = (float) ((y) / 10.0 + this.view.startY);
            this.view.carAngle = (float) (Math.PI / 2 + (angle) / 100.0 * Math.PI / 180);

            this.view.redraw();
        }
    }
}
