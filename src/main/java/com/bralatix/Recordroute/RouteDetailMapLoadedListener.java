/*
 * Map-loaded callback that calls zoomToRoute on the detail activity, so the route is framed only
 * after the map has finished loading.
 */
package com.bralatix.Recordroute;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 地图加载状态监听
 */
final class RouteDetailMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    private RoutesDetailActivity activity;

    RouteDetailMapLoadedListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapLoaded() {
        activity.zoomToRoute();
    }
}
