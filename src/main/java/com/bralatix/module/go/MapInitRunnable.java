/*
 * First step of the map guide. It centres the map on the current position at zoom 17 and publishes
 * the location with scanRange as accuracy and the helper's heading. It then redraws the location
 * marker and highlights the monster icon, with ManorGuideStep as the next step.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.bralatix.ble.R;
import com.bralatix.module.go.helper.ViewHelper;

final class MapInitRunnable implements Runnable {
	final GameMapActivity activity;

	MapInitRunnable(GameMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MapStatus.Builder builder = (new MapStatus.Builder()).target(this.activity.currentLatLng).zoom(17.0F);
		this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		// Because scanRange is passed as the accuracy, the map's location circle shows the scan
		// radius.
		MyLocationData data = (new MyLocationData.Builder()).accuracy(this.activity.scanRange).direction(this.activity.locationHelper.getHeading()).latitude(this.activity.currentLatLng.latitude).longitude(this.activity.currentLatLng.longitude).build();
		this.activity.baiduMap.setMyLocationData(data);
		this.activity.updateLocationMarker();
		ViewHelper.showGuide(this.activity, this.activity.mIvMonster, 4, 16, this.activity.getString(R.string.game_map_monster_guide), new ManorGuideStep(this));
	}
}
