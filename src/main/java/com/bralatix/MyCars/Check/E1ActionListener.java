/*
 * Handles taps on the E1 progress bar as a three-step cycle. In state 0 it starts a check: it
 * hides the icons, sends the check packet, starts the progress thread and waits for the reply. In
 * state 1 it stops the running check, and in state 2 it asks the handler to reset the screen.
 * Without Bluetooth support it only shows a toast.
 */
package com.bralatix.MyCars.Check;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class E1ActionListener implements View.OnClickListener {
	private CheckForE1Activity activity;

	E1ActionListener(final CheckForE1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppConstants.bluetoothSupported) {
			if (activity.state == 0) { // 开始检车
				activity.checkIcon1.setVisibility(View.INVISIBLE);
				activity.checkIcon2.setVisibility(View.INVISIBLE);
				activity.checkIcon3.setVisibility(View.INVISIBLE);
				activity.checkIcon4.setVisibility(View.INVISIBLE);
				activity.checkIcon5.setVisibility(View.INVISIBLE);
				if (!BleManager.getInstance().isConnected()) {
					Toast.makeText(activity, R.string.bluetooth_no_connect,
							Toast.LENGTH_SHORT).show();
				} else {
					BlePacket packet = new BlePacket();
					packet.type = 8;
					packet.command = AppConstants.checkCommand;
					packet.mode = 5;
					for (int i = 0; i < 8; i++) {
						packet.header[i] = 0;
					}
					packet.state = AppConstants.CommandType.normal;

					activity.checking = true;
					activity.state = 1;
					// -1 means no reply yet; it is set to 0 after parsing, so message 2 shows
					// icons instead of the failure toast.
					activity.checkResult = -1;

					activity.errorCodes.clear();
					activity.errorText = null;
					activity.errorText = new StringBuffer();

					activity.circleLayout1.setVisibility(View.GONE);
					activity.circleLayout2.setVisibility(View.VISIBLE);

					// Must be set before the progress thread starts, since E1Handler clears this
					// row's background on every step.
					activity.currentCheckLayout = activity.checkLayout1;

					// 开启进度条设置线程
					new Thread(new E1ProgressRunnable(activity)).start();

					// 发送检车命令并等待回应
					final BlePacket response = BleManager.getInstance().awaitReply(activity.deviceId, packet,
							1000);

					// 判断命令是否完成
					if (response == null || response.header == null) {
						// With no reply, the loop is stopped and the end message is sent at once,
						// while checkResult is still -1.
						activity.checking = false;
						activity.handler.sendEmptyMessage(2);
					} else {
						activity.parseErrorBits(response.header);
						activity.checkResult = 0;
					}
				}
			} else if (activity.state == 1) {
				// Clearing checking ends the progress loop without sending message 2, so no result
				// is shown; the next tap resets the screen.
				activity.state = 2;
				activity.checking = false;
			} else if (activity.state == 2) {
				activity.handler.sendEmptyMessage(3);
			}
		} else {
			Toast.makeText(activity, R.string.bluetooth_no_support,
					Toast.LENGTH_SHORT).show();
		}
	}
}
