/*
 * Per-row click handler in the device search list: it selects the device at its row index and
 * connects, or shows a connect-failed toast when that entry holds no device.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ConnectClickListener implements View.OnClickListener {
	private SearchDevicesActivity.SearchAdapter holder;
	private int index;

	ConnectClickListener(SearchDevicesActivity.SearchAdapter holder,
			int index) {
		this.holder = holder;
		this.index = index;
	}

	public final void onClick(View v) {
		// The index is fixed when the listener is built, so deviceList must still have that row at
		// click time.
		holder.activity.selectedDevice = holder.activity.deviceList.get(index).device;
		if (holder.activity.selectedDevice != null) {
			SearchDevicesActivity.connectDevice(holder.activity);
		}else {
			Toast.makeText(holder.activity, R.string.bluetooth_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
}
