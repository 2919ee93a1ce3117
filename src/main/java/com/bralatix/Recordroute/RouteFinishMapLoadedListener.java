/*
 * Map-loaded callback for the finished-route screen that calls zoomToFitRoute only once the map
 * has loaded.
 */
package com.bralatix.Recordroute;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载状态监听
 */
final class RouteFinishMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private RouteFinishDetailActivity activity;

    RouteFinishMapLoadedListener(RouteFinishDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLoaded() {
        activity.zoomToFitRoute();
    }
}
