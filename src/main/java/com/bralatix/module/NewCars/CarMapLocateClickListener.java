/*
 * Recenters the map on the last known position at zoom level 18, with an animation, when clicked.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

final class CarMapLocateClickListener implements View.OnClickListener {
    private CarMapFragment fragment;

    CarMapLocateClickListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The location listener sets currentLatLng, so a click before the first fix does nothing.
        if (fragment.currentLatLng != null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(fragment.currentLatLng).zoom(18.0F);
            fragment.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }
}
