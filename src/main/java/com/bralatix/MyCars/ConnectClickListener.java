package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * Connects to the device in the list row at index, captured when the row was bound.
 */
final class ConnectClickListener implements View.OnClickListener {
	private SearchDevicesActivity.DeviceListAdapter holder;
	private int index;

	ConnectClickListener(SearchDevicesActivity.DeviceListAdapter holder,
			int index) {
		this.holder = holder;
		this.index = index;
	}

	public final void onClick(View v) {
		// The chosen device is stored on the activity before connecting, so connectDevice reads it
		// from there.
		holder.activity.device = holder.activity.deviceItems.get(index).device;
		if (holder.activity.device != null) {
			holder.activity.connectDevice();
		}else {
			Toast.makeText(holder.activity, R.string.bluetooth_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
}
