/*
 * Runnable that writes one prepared BLE packet through the view's bleManager. It skips the write
 * when the shared BleManager instance reports no connection.
 */
package com.bralatix.MyCars.Paint;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;

final class CommandRunnable implements Runnable {
	
	private ActionRecorderView view;
	
	private BlePacket command;
	
	CommandRunnable(final ActionRecorderView v, final BlePacket cmd) {
		view = v;
		command = cmd;
	}
	
	@Override
	public final void run() {
		if (!BleManager.getInstance().isConnected()) {
			return;
		}
		view.bleManager.writeMessage(command);
	}
}
