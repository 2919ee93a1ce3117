package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.module.go.helper.MaterialUtil;

/**
 * GameMapFragment version of MapLongClickListener (from MapLongClickListener.2): long pressing the map opens the manor.
 */
final class GameMapLongClickListener implements BaiduMap.OnMapLongClickListener {
	private GameMapFragment mapFragment;
	GameMapLongClickListener(GameMapFragment fragment) {
		mapFragment = fragment;
	}

  @Override
  public final void onMapLongClick(LatLng latLng) {
		// needMove is true only when the corrected press point and the corrected current location
		// are zero distance apart, meaning the user pressed on their own position.
		boolean needMove = DistanceUtil.getDistance(MaterialUtil.correctLatLng(latLng), MaterialUtil.correctLatLng(mapFragment.userLatLng)) == 0;
		GameMapFragment.openManor(mapFragment, latLng, needMove);
  }
}
