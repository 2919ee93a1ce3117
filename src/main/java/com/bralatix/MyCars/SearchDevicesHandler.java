/*
 * Main-thread handler for the connect-and-verify flow of SearchDevicesActivity. Code 1 carries the
 * device reply: it builds a new CarData, decodes and stores a firmware version, then either
 * connects and queries directly or asks for a password. Codes 5, 6, 7, 9 and 10 close the
 * connection, hide progress and report an outcome. Code 8 uses model and firmware to decide
 * whether to drop the link before connectAndQuery.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;

final class SearchDevicesHandler extends Handler {
	private SearchDevicesActivity activity;

	SearchDevicesHandler(SearchDevicesActivity aty) {
		activity = aty;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			BlePacket packet = (BlePacket) msg.obj;
			// A packet without payload is ignored, leaving the previous carData and progress panel
			// as they were.
			if (packet.payload != null) {
				byte[] data = packet.payload;
				activity.carData = new CarData();

				// The first 8 payload bytes are kept as activateData and turned into the serial
				// string used as both the car name and the request's sn.
				activity.activateData = new byte[8];
				System.arraycopy(data, 0, activity.activateData, 0, 8);
				String sn = AppConstants.bytesToString(activity.activateData);
				activity.carData.setCarName(sn);
				activity.snRequest.setSn(sn);
				String modelName = AppConstants.parseModel(data);
				activity.carData.setModelName(modelName);
				activity.carData.setLabel(activity.selectedDevice.getAddress());
				activity.carData.setSerialNumber(activity.selectedDevice.getName());
				activity.carData.setPlate("1");
				activity.carData.setSku(activity.selectedDevice.getName());
				if (modelName.equals("1")) {
					activity.carData.setPairingKey("2");
				} else {
					activity.carData.setPairingKey("1");
				}

				// Firmware version is read from a different offset for these models
				if (AppConstants.isModel(modelName, "9")
						|| "170".equals(modelName)) {
					int firmware = 0;
					firmware = AppConstants.bytesToInt(120, data);
					// The 32-bit word splits into top byte, next byte and low 16 bits, so
					// 0x0102000A gives "1.2.10"; because >> is signed, a top byte of 0x80 or more
					// prints negative.
					int highV = firmware >> 24;
					int midV = (firmware >> 16) & 0xff;
					int lowV = firmware & 0xffff;
					activity.firmwareVersion = String.format("%d.%d.%d", highV, midV, lowV);
				} else {
					int firmware = 0;
					firmware = AppConstants.bytesToInt(24, data);
					// Same decoding as above, read from offset 24.
					int highV = firmware >> 24;
					int midV = (firmware >> 16) & 0xff;
					int lowV = firmware & 0xffff;
					activity.firmwareVersion = String.format("%d.%d.%d", highV, midV, lowV);
				}
				// The version is stored under the serial string decoded above.
				activity.prefs.setVersion(activity.carData.getCarName(),
						activity.firmwareVersion);

				if (activity.bleManager.isConnected()) {
					activity.bleManager.disconnect();
					activity.bleManager.close();
				}
				activity.progressLayout.setVisibility(View.GONE);
				// Each dotted part is compared as a number, so "1.10.0" sorts above "1.9.0".
				if (AppConstants.compareVersion(activity.firmwareVersion, AppConstants.MIN_FIRMWARE_VERSION) <= 0 &&
                        (!AppConstants.isModel(activity.carData.getModelName(), "0") || "130".equals(activity.carData.getModelName()) || "121".equals(activity.carData.getModelName()))) {
					// This direct path is taken when the firmware is at or below
					// MIN_FIRMWARE_VERSION and the model either fails isModel for "0" or is "130"
					// or "121"; all other cases need the password.
					activity.closeConnection();
					// connectAndQuery runs when no login check is required, or when checkLogin
					// returns false.
					if (!AppConstants.needLoginCheck || !LoginChecker.getInstance().checkLogin(activity)) {
						SearchDevicesActivity.connectAndQuery(activity);
					}
				} else {
					SearchDevicesActivity.showPasswordDialog(activity);
				}
			}

		} else if (msg.what == 5) {
			SearchDevicesActivity.reportConnectFailure(activity);
			activity.closeConnection();
			activity.progressLayout.setVisibility(View.GONE);
		} else if (msg.what == 6) {
			activity.bleManager.disconnect();
			activity.bleManager.close();
			Log.getStackTraceString(new Throwable());
			activity.closeConnection();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
		} else if (msg.what == 7) {
			activity.bleManager.disconnect();
			activity.bleManager.close();
			activity.closeConnection();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.bluetooth_password_error,
					Toast.LENGTH_SHORT).show();
		} else if (msg.what == 8) {
			// Code 8 ends in connectAndQuery on every branch except when the login check blocks
			// it; the branches differ only in whether the BLE link and connection are closed
			// first.
			if (AppConstants.isModel(activity.carData.getModelName(), "1")) {
				if (activity.carData.getModelName().equals("10")) {
					// For model "10", firmware below MAX_SPEED_MIN_VERSION_V10 has its link closed
					// before reconnecting.
					if (AppConstants.compareVersion(activity.firmwareVersion, AppConstants.MAX_SPEED_MIN_VERSION_V10) >= 0) {
						SearchDevicesActivity.connectAndQuery(activity);
					} else {
						activity.bleManager.disconnect();
						activity.bleManager.close();
						activity.closeConnection();
						SearchDevicesActivity.connectAndQuery(activity);
					}
				} else {
					SearchDevicesActivity.connectAndQuery(activity);
				}
			} else if (AppConstants.isModel(activity.carData.getModelName(), "6")
					|| "70".equals(activity.carData.getModelName())) {
				SearchDevicesActivity.connectAndQuery(activity);
			} else if (AppConstants.isModel(activity.carData.getModelName(), "5")
					|| AppConstants.isModel(activity.carData.getModelName(), "8")
					|| AppConstants.isModel(activity.carData.getModelName(), "14")
					|| AppConstants.isModel(activity.carData.getModelName(), "9")
					|| "130".equals(activity.carData.getModelName())
					|| "121".equals(activity.carData.getModelName())
                    || "170".equals(activity.carData.getModelName())
                    || "150".equals(activity.carData.getModelName())) {
				// These models always close the link first, and their reconnect uses the same
				// login check as code 1.
				activity.bleManager.disconnect();
				activity.bleManager.close();
				activity.closeConnection();
				if (!AppConstants.needLoginCheck || !LoginChecker.getInstance().checkLogin(activity)) {
					SearchDevicesActivity.connectAndQuery(activity);
				}

			} else {

				// All remaining models follow the same keep-or-close rule, but against
				// MAX_SPEED_MIN_VERSION.
				if (AppConstants.compareVersion(activity.firmwareVersion, AppConstants.MAX_SPEED_MIN_VERSION) >= 0) {
					SearchDevicesActivity.connectAndQuery(activity);
				} else {
					activity.bleManager.disconnect();
					activity.bleManager.close();
					activity.closeConnection();
					SearchDevicesActivity.connectAndQuery(activity);
				}

			}
		} else if (msg.what == 9) {
			
			// Codes 9 and 10 end the session the same way and differ only in the toast.
			activity.bleManager.disconnect();
			activity.bleManager.close();
			activity.closeConnection();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.bluetooth_password_reset_success, Toast.LENGTH_SHORT).show();
			
		} else if (msg.what == 10) {
			
			activity.bleManager.disconnect();
			activity.bleManager.close();
			activity.closeConnection();
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.bluetooth_password_reset_fail, Toast.LENGTH_SHORT).show();
			
		}
	}
}
