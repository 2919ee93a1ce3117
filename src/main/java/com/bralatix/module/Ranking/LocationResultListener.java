/*
 * Handles one location result from the fragment's location helper and then sends the activity list
 * request.
 */
package com.bralatix.module.Ranking;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.location.LocationHelper;

final class LocationResultListener implements LocationHelper.LocationCallback {
    private RankingMileageFragment fragment;

    LocationResultListener(RankingMileageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLocation(BDLocation location) {
        // Stops the client first so that no further fixes arrive once this result is handled.
        this.fragment.locationHelper.client.stop();
        if (location != null) {
            this.fragment.onLocationReceived(location);
            // This reads the fragment's longitude and latitude fields only after
            // onLocationReceived has run.
            this.fragment.sendRequest(ActivityApiManager.getActivityList(this.fragment.longitude, this.fragment.latitude, null, 1, 1, 5));
            return;
        }
        // With no location, the same request goes out with zero coordinates through
        // sendRequestSilently.
        this.fragment.sendRequestSilently(ActivityApiManager.getActivityList(0.0d, 0.0d, null, 1, 1, 5));
    }
}
