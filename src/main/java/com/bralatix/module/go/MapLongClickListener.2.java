package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.module.go.helper.MaterialUtil;

final class MapLongClickListener implements BaiduMap.OnMapLongClickListener {

	private GameMapFragment mapFragment;
	MapLongClickListener(GameMapFragment fragment) {
		mapFragment = fragment;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		// needMove is true only when the corrected press point and the corrected current location
		// are zero distance apart, meaning the user pressed on their own position.
		boolean needMove = DistanceUtil.getDistance(MaterialUtil.correctLatLng(point), MaterialUtil.correctLatLng(mapFragment.myLocation)) == 0;
		mapFragment.handleMapLongClick(point, needMove);
	}
}
