package com.bralatix.MyCars;

import com.bralatix.util.AppConstants;

/**
 * Polls once a second until the Bluetooth link connects, fails, is cancelled through connecting,
 * or Bluetooth becomes unavailable.
 */
final class ActivateWaitRunnable implements Runnable{
	
	private ActivateActivity activity;

	ActivateWaitRunnable(ActivateActivity activity){
		this.activity = activity;
	}

	public final void run() {

		while (!activity.bluetoothManager.isConnected()  
				&& !activity.bluetoothManager.isConnectFailed() && activity.connecting
				&& activity.bluetoothManager.isAdapterEnabled()
				&& activity.bluetoothManager
						.isConnecting()) {

			try {
				Thread.sleep(1000);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		// After the loop, anything but a live connection is reported through handler message 6.
		if (activity.bluetoothManager
				.isConnected()) {

			// In code-activation mode the entered texts are read but nothing is sent from here.
			if (AppConstants.activateByCode) {
				String phoneStr = activity.phoneEditText.getText()
						.toString();
				String verficationStr = activity.verificationEditText
						.getText().toString();

			} else {
				activity.sendActivateRequest();
			}

		} else {
			activity.handler
					.sendEmptyMessage(6);
		}
	
	}

}
