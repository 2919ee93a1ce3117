package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * On error the request is retried at the same location for as long as the network is flagged
 * active, with no retry limit.
 */
final class NearByBossCallback extends StringCallback {

	private GameMapFragment mapFragment;
	private LatLng location;
	NearByBossCallback(GameMapFragment fragment, LatLng l) {
		mapFragment = fragment;
		location = l;
	}
	@Override
	public void onResponse(Object o) {
		String response = (String) o;
		mapFragment.nearByBossData = mapFragment.gson.fromJson(response, GameNearByBossData.class);
		mapFragment.refreshNearByBoss();
	}

	@Override
	public void onError(com.c.a.ab error, Exception e) {
		if(mapFragment.isNetworkActive){
			mapFragment.requestNearByBoss(location);
		}
	}
}
