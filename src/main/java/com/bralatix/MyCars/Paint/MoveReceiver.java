/*
 * Turns wheel-travel broadcasts into an updated car pose on the playback view. It reads two
 * counters from the packet, converts them to distances, adds the resulting arc to the view's carX,
 * carY and carAngle, and redraws.
 */
package com.bralatix.MyCars.Paint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class MoveReceiver extends BroadcastReceiver{
    private PaintPlayView view;
    MoveReceiver(PaintPlayView view) {
        this.view = view;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent.getAction().equals(AppConstants.ACTION_MOVE)) {
            byte[] data = new BlePacket(
                    intent.getByteArrayExtra("Action")).header;

            // Header bytes 0 to 3 hold the left count and bytes 4 to 7 the right count.
            int left = AppConstants.bytesToInt(0, data);
            int right = AppConstants.bytesToInt(4, data);

            // Example: a count of 137232 gives 137232 / 13723.2 = 10, times 0.1 = 1.0.
            float leftDistance = (float) (left / 13723.2) * 0.1F;
            float rightDistance = (float) (right / 13723.2) * 0.1F;

            float formulaAngle = (float) ((rightDistance - leftDistance) / 0.354);

            new StringBuilder().append(Math.toDegrees(formulaAngle)).append(" ")
                    .append(formulaAngle).append(" ").append(leftDistance)
                    .append(" ").append(rightDistance);

            float rotateX = 0;
            float rotateY = 0;

            //直线
            if (leftDistance == rightDistance) {
                rotateX = 0;
                rotateY = leftDistance;
            } else {
                // Otherwise the move is an arc turning by formulaAngle: radis is its radius, and
                // rotateX, rotateY give the end point in the car's own frame.
                float radis = (float) ((leftDistance + rightDistance) / (rightDistance - leftDistance)
                        * 0.354 / 2);
                rotateX = 0 - (float) (1 - Math.cos(formulaAngle)) * radis;
                rotateY = (float) Math.sin(formulaAngle) * radis;
            }

            float sin = (float) Math.sin(this.view.carAngle);
            float cos = (float) Math.cos(this.view.carAngle);

            // The local offset is rotated by the car heading and scaled by 1000 / interval, an
            // integer division: interval 10 gives 100, and interval must not be zero.
            this.view.carX += (rotateX * sin + rotateY * cos)
                    * (1000 / this.view.interval);
            this.view.carY += (rotateX * cos - sin * rotateY)
                    * (1000 / this.view.interval);
            this.view.carAngle += formulaAngle;

            // Only one full turn is added or removed, so the heading stays in 0 to 2π only while a
            // single step turns less than a full circle.
            if (this.view.carAngle > 2 * Math.PI) {
                this.view.carAngle -= 2 * Math.PI;
            } else if (this.view.carAngle < 0) {
                this.view.carAngle += 2 * Math.PI;
            }
            new StringBuilder().append(Math.toDegrees(this.view.carAngle))
                    .append(" ")
                    .append(this.view.carX).append(" ").append(this.view.carY);
            this.view.redraw();
        }
    }
}
