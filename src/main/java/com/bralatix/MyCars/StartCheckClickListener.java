/*
 * Starts a log read for the check screen after a chain of guards, each of which returns early with
 * a toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ToastUtil;

final class StartCheckClickListener implements View.OnClickListener {

	/** 检测界面 */
	final CheckVActivity activity;

	StartCheckClickListener(CheckVActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Rapid repeat clicks are dropped quietly, with no toast.
		if (!ToastUtil.isRapidClickOne()) {
			if (!AppConstants.bluetoothSupported) {
				Toast.makeText(activity, R.string.bluetooth_no_support,
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (!BleManager.getInstance().isConnected()) {
				Toast.makeText(activity, R.string.bluetooth_no_connect,
						Toast.LENGTH_SHORT).show();
				return;
			}
			// A negative compareVersion of cVersion against MIN_CHECK_VERSION is refused unless
			// isModel matches car type 5, 8 or 14, or the type string equals 30 exactly.
			if (AppConstants.compareVersion(activity.cVersion, AppConstants.MIN_CHECK_VERSION) < 0
					&& !AppConstants.isModel(activity.carData.getCarType(), "5")
					&& !AppConstants.isModel(activity.carData.getCarType(), "8")
					&& !AppConstants.isModel(activity.carData.getCarType(), "14")
					&& !activity.carData.getCarType().equals("30")) {
				Toast.makeText(activity,
						activity.getString(R.string.version_no_support), Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The read runs on its own thread, so the click handler returns at once.
			new CheckStartThread(this).start();
		}
	}
}
