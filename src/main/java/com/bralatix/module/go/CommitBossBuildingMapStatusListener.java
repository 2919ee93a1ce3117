/*
 * Tracks the map centre on the boss building page. Only the end of a map movement is handled: it
 * stores the new centre in latLng and requests a reverse geocode for it, so one request goes out
 * per finished pan or zoom rather than during the movement.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

final class CommitBossBuildingMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingMapStatusListener(CommitBossBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.latLng = mapStatus.target;

        //发起反地理编码请求
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(activity.latLng));
    }
}
