/*
 * Calls startSpawnThread for each map status change reported while the map moves or zooms; the
 * start and finish callbacks do nothing.
 */
package com.bralatix.module.go;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

final class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {
  private GameMapActivity activity;

  MapStatusChangeListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMapStatusChange(MapStatus status) {
    // This callback fires for each intermediate status, so a single gesture can call
    // startSpawnThread many times.
    activity.startSpawnThread();
  }

  @Override
  public final void onMapStatusChangeStart(MapStatus status) {
  }

  @Override
  public final void onMapStatusChangeFinish(MapStatus status) {
  }
}
