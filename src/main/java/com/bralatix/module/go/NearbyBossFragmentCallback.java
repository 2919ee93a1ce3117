package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * GameMapFragment version of NearbyBossCallback (from NearByBossCallback.2).
 */
final class NearbyBossFragmentCallback extends StringCallback {
	private GameMapFragment mapFragment;
	private LatLng location;
	NearbyBossFragmentCallback(GameMapFragment fragment, LatLng latLng) {
		mapFragment = fragment;
		location = latLng;
	}

    @Override
    public void onResponse(String response) {
		mapFragment.nearbyBossData = mapFragment.gson.fromJson(response, GameNearByBossData.class);
		GameMapFragment.showNearbyBosses(mapFragment);
    }

    @Override
    public void onError(Request request, Exception e) {
		if(mapFragment.isActive){
			GameMapFragment.requestNearbyBoss(mapFragment, location);
		}
    }
}
