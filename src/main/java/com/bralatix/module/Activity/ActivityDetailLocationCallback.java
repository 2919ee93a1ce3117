/*
 * Receives one location fix for the detail screen, stops the location client and hides the
 * progress indicator. It then stores the fix and resumes the step that asked for it, chosen by the
 * screen's pendingAction value. A null fix only shows a failure toast.
 */
package com.bralatix.module.Activity;

import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.bralatix.HttpConnect.Api.ActivityApiManager;
import com.bralatix.ble.R;
import com.bralatix.location.LocationHelper;

/**
 * 定位回调
 */
final class ActivityDetailLocationCallback implements LocationHelper.LocationCallback {

    private ActivityDetailActivity activity;

    ActivityDetailLocationCallback(ActivityDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onLocation(BDLocation location) {
        activity.locationHelper.client.stop();
        activity.dismissLoadingProgress();
        if (location != null) {
            ActivityDetailActivity.saveLocation(activity, location);
            // pendingAction 1 sends the finish request with the screen's longitude and latitude, 2
            // opens navigation, and any other value only saves the location.
            if (activity.pendingAction == 1) {
                activity.requestHttpResponse(ActivityApiManager.finishActivity(activity.activity.getTaskId(),
                        activity.longitude, activity.latitude));
            } else if (activity.pendingAction == 2) {
                ActivityDetailActivity.openNavigation(activity);
            }
        } else {
            Toast.makeText(activity, R.string.mycar_activate_location_faile,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
