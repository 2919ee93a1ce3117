/*
 * String callback for a nearby-boss request at one location. On success it parses the response
 * into the activity's nearbyBoss and then draws the boss markers from it. On error, and only while
 * the activity is visible, it falls back to requesting land info for the same location.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.model.LatLng;
import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameNearByBossData;
import com.zhy.http.okhttp.callback.StringCallback;

final class NearbyBossCallback extends StringCallback {
    private GameMapActivity activity;
    private LatLng location;

    NearbyBossCallback(GameMapActivity activity, LatLng location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onResponse(String s) {
        // nearbyBoss must be set before drawBossMarkers runs, since the markers are drawn from it.
        activity.nearbyBoss = activity.gson.fromJson(s, GameNearByBossData.class);
        activity.drawBossMarkers();
    }

    @Override
    public void onError(Request request, Exception e) {
        // Once the activity is no longer visible, no fallback request is sent.
        if (activity.isVisible) {
            activity.requestLandInfo(location);
        }
    }
}
