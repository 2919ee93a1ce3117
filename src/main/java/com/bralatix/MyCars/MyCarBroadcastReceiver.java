/*
 * Turns fast-information and car-state broadcasts into BlePacket objects for the UI thread.
 */
package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;

final class MyCarBroadcastReceiver extends BroadcastReceiver{

	private MyCarControlActivity activity;
	
	MyCarBroadcastReceiver(MyCarControlActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Both actions are read from the FastInformation extra; the packet goes to uiHandler as
		// message 1 with the packet as obj, the form MyCarInfoHandler reads.
		if (intent.getAction().equals(AppConstants.FAST_INFO_ACTION) || intent.getAction().equals(AppConstants.ACTION_CAR_STATE)) {
			final BlePacket packet = new BlePacket(intent.getByteArrayExtra("FastInformation"));
			activity.uiHandler.obtainMessage(1, packet).sendToTarget();
		}
	}
}
