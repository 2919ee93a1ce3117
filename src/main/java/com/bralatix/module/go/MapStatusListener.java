/*
 * Refreshes the fragment's boss icons on each onMapStatusChange event from the Baidu map; the
 * start and finish events are ignored.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	private GameMapFragment mapFragment;
	MapStatusListener(GameMapFragment fragment) {
		mapFragment = fragment;
	}


	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {

	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {
		mapFragment.updateBossIcons();
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {

	}
}
