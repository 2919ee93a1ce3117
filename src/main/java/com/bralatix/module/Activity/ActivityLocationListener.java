/*
 * Handles a location fix for ActivityActivity1. It stops the location client, then requests the
 * activity list for the fix's coordinates.
 */
package com.bralatix.module.Activity;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.location.LocationHelper;

final class ActivityLocationListener implements LocationHelper.LocationCallback {
  private ActivityActivity1 activity;

  ActivityLocationListener(ActivityActivity1 activity) {
    this.activity = activity;
  }

  @Override public final void onLocation(BDLocation location) {
    activity.locationHelper.client.stop();
    if (location != null) {
      ActivityActivity1.convertLocation(location);
    }
    // A null fix still sends the request, with 0.0 for both longitude and latitude.
    activity.requestHttpResponse(ActivityApiManager.getActivityList(location == null ? 0.0 : location.getLongitude(),
        location == null ? 0.0 : location.getLatitude(), "", 1, 1, 20));
  }
}
