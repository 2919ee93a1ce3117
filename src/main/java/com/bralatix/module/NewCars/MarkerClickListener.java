/*
 * Handles taps on map markers. A marker carrying extras switches to the pressed icon and is
 * passed, with its "userId", to the fragment's nearby popup. Markers without extras are ignored,
 * yet every tap is reported as consumed.
 */
package com.bralatix.module.NewCars;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.bralatix.ble.R;

final class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
  private CarMapFragment fragment;

  MarkerClickListener(CarMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    Bundle extraInfo = marker.getExtraInfo();
    if (extraInfo != null) {
      marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
      this.fragment.showNearbyPopup(extraInfo.getString("userId"), marker);
    }

    return true;
  }
}
