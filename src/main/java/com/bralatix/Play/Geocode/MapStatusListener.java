/*
 * Reverse-geocodes the Baidu map centre each time a map move finishes, which rebuilds the
 * activity's result list. Start and in-progress changes are ignored.
 */
package com.bralatix.Play.Geocode;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    private GeoCodeBaiduActivity activity;

    MapStatusListener(GeoCodeBaiduActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public final void onMapStatusChangeFinish(MapStatus mapStatus) {
        activity.reverseGeocodeCenter();
    }

    @Override
    public final void onMapStatusChange(MapStatus mapStatus) {

    }
}
