/*
 * Stores the parsed land list on the fragment, then starts a LandListRunnable on a new thread,
 * which reads this callback's fragment and location.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.JavaBean.game.GameUserLandList;
import com.zhy.http.okhttp.callback.StringCallback;

final class UserLandListCallback2 extends StringCallback {

	final GameMapFragment mapFragment;
	final LatLng location;
	UserLandListCallback2(GameMapFragment fragment, LatLng latLng) {
		mapFragment = fragment;
		location = latLng;
	}
	@Override
	public void onResponse(Object result) {
		String response = (String) result;
		mapFragment.userLandList = mapFragment.gson.fromJson(response, GameUserLandList.class);
		new Thread(new LandListRunnable(this)).start();
	}

	@Override
	public void onError(com.squareup.okhttp.Request error, Exception e) {
		// A failed request is retried with the same location, but only while the fragment is
		// active.
		if(mapFragment.isActive){
			GameMapFragment.requestUserLands(mapFragment, location);
		}
	}
}
