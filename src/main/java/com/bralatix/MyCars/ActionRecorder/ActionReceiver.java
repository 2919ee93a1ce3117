/*
 * Turns each recorder broadcast into one step of a dead-reckoned path. It reads two wheel values
 * and a running sum from the packet payload. It then moves the view's head point and heading with
 * a differential-drive model, records the new point, redraws, and updates the view's speed.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class ActionReceiver extends BroadcastReceiver {
	private static final double TRACK = 0.354d;
	private TrajectoryView view;

	ActionReceiver(TrajectoryView view) {
		this.view = view;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AppConstants.ACTION_RECORDER_DATA)) {
			
			BlePacket packet = new BlePacket(intent.getByteArrayExtra("Action"));
			byte[] data = packet.payload;

			int leftSpeed = AppConstants.bytesToInt(0, data);
			int rightSpeed = AppConstants.bytesToInt(4, data);
			float ls, rs;
			// Both wheel values are divided by the view's speedScale, chosen from its version
			// string, so the two sides stay on one scale.
			ls = (float) ((leftSpeed) / (3.6d * view.speedScale));
			rs = (float) ((rightSpeed) / (3.6d * view.speedScale));
			ls *= 0.1f;
			rs *= 0.1f;
			view.pathData.append(ls + "," + rs + "|");
			float u, r;

			// 根据左右轮位移推算新的位置和方向（差速模型）
			u = 0;
			// Turn angle in radians for this sample; equal wheel values give r = 0, which is a
			// straight step.
			r = (float) (((rs) - (ls)) / TRACK);
			new StringBuilder().append(Math.toDegrees(r)).append(" ").append(
					r).append(" ").append(ls).append(" ").append(rs);
			// Worked example: ls = 0.1 and rs = 0.2 give r ≈ 0.2825 and radius ≈ 0.531. That
			// yields a sideways shift u ≈ -0.021 and a forward step (reusing ls) of about 0.148.
			if (ls != rs) {
				float radius = (float) ((rs + ls) / (rs - ls) * TRACK / 2);
				u = 0 - (float) (1 - Math.cos(r)) * radius;
				ls = (float) Math.sin(r) * radius;
			}
			// Rotates the local step into screen axes. Y is subtracted because screen y grows
			// downward, so the starting heading of π/2 moves the head straight up.
			float sin = (float) (Math.sin(view.heading));
			float cos = (float) (Math.cos(view.heading));
			view.headX += (ls * cos + u * sin);
			view.headY += (ls * sin * -1 + u * cos);

			view.xPoints.add(view.headX);
			view.yPoints.add(view.headY);
			view.heading += r;
			new StringBuilder().append(Math.toDegrees(view.heading));
			view.redraw();

			// The running sum at payload offset 8 becomes the view's speed until stop() sets it
			// back to -1.
			long vSum = AppConstants.bytesToLong(8, data);

			view.speed = 1000L * vSum / 5.711016379455429E07;
		}
	}
}
