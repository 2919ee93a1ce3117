/*
 * On a long press, opens the manor screen for the pressed point and tells it whether the user is
 * within 100 metres.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.module.go.helper.MaterialUtil;

final class MapLongClickListener implements BaiduMap.OnMapLongClickListener {
  private GameMapActivity activity;

  MapLongClickListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMapLongClick(LatLng latLng) {
    // Both points go through correctLatLng before the distance is measured, but openManorActivity
    // receives the uncorrected point.
    boolean nearby = DistanceUtil.getDistance(MaterialUtil.correctLatLng(latLng), MaterialUtil.correctLatLng(activity.currentLatLng)) < 100.0D;
    activity.openManorActivity(latLng, nearby);
  }
}
