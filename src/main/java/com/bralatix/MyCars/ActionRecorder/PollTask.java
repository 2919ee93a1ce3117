/*
 * Runnable that sends one fixed request packet through the view's BLE connection, and skips the
 * send whenever the shared manager reports no connection.
 */
package com.bralatix.MyCars.ActionRecorder;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;

final class PollTask implements Runnable {
	private BlePacket packet;
	private TrajectoryView view;

	PollTask(TrajectoryView view, BlePacket packet) {
		this.view = view;
		this.packet = packet;
	}

	@Override
	public void run() {
		if (BleManager.getInstance().isConnected()) {
			view.connection.writeMessage(packet);
		}
	}
}
