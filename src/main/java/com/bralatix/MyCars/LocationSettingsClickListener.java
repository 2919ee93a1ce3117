/*
 * Closes the yes/no dialog, then opens the system location source settings screen.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/** 跳转系统设置对话框监听 */
final class LocationSettingsClickListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    LocationSettingsClickListener(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
        Intent intent = new Intent(
                "android.settings.LOCATION_SOURCE_SETTINGS");
        activity.startActivity(intent);
    }
}
