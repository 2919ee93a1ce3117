/*
 * Handles one location callback. It stops the location client and then requests the activity list.
 * When a location arrives, the request uses the fragment's longitude and latitude, read after
 * onLocationReceived has run; when the callback gets null, it uses 0, 0.
 */
package com.bralatix.module.FindFragment;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.location.LocationHelper;

final class LocationReceiver implements LocationHelper.LocationCallback {
	private FindFragment fragment;
	
	LocationReceiver(FindFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLocation(BDLocation bdLocation) {
		fragment.locationHelper.client.stop();
		if (bdLocation != null) {
			fragment.onLocationReceived(bdLocation);
			fragment.sendRequestSilently(ActivityApiManager.getActivityList(
					fragment.longitude, fragment.latitude, null, 1, 1, 5));
		} else {
			fragment.sendRequestSilently(ActivityApiManager.getActivityList(
					0D, 0D, null, 1, 1, 5));
		}
	}
}
