/*
 * Handles forward geocoding results for the map. A successful lookup shows the progress layout,
 * passes -1 for material 68 to MaterialSync, requests land at the found point and animates the map
 * there. A null or failed result only shows a toast. Reverse geocoding results are ignored.
 */
package com.bralatix.module.go;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bralatix.module.go.helper.MaterialSync;
import com.bralatix.module.go.helper.MaterialUtil;

final class GeoCodeListener implements OnGetGeoCoderResultListener {
  private GameMapActivity activity;

  GeoCodeListener(GameMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onGetGeoCodeResult(GeoCodeResult result) {
    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
      activity.mProgressLayout.setVisibility(View.VISIBLE);
      MaterialSync.addMaterialQuantity(activity.userData, activity.syncMaterials, MaterialUtil.findMaterialById(68), -1.0F);
      LatLng location = result.getLocation();
      activity.requestLandByLocation(location);
      // Zoom 12 shows a wider area than the zoom of 17 used by MapInitRunnable, so land around the
      // searched place stays in view.
      MapStatus.Builder builder = (new MapStatus.Builder()).target(location).zoom(12.0F);
      activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    } else {
      // The toast says no result was found; it appears for a null result and for any error code
      // other than NO_ERROR.
      Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
    }

  }

  @Override
  public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
  }
}
