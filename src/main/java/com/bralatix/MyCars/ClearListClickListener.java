/*
 * Clears the found-device list, stops scanning, drops any BLE connection and hides the progress
 * layout, but only while BLE search is enabled; otherwise the click does nothing.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.AppConstants;

final class ClearListClickListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    ClearListClickListener(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppConstants.bleSearchEnabled) {
            activity.deviceList.clear();
            activity.adapter.notifyDataSetChanged();
            activity.bleManager.setScanning(false);
            activity.bleManager.disconnect();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
