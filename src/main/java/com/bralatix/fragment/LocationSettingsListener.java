package com.bralatix.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click handler that sends the user to the system location settings.
 */
final class LocationSettingsListener implements View.OnClickListener {
    /**
     * Instance to be operated.
     */
    private MainActivity activity;

    /**
     * Create the OnClickListener with a specific MainActivity instance.
     *
     * @param mainActivity Particular MainActivity instance.
     */
    LocationSettingsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        //直接跳到系统设置位置
        activity.locationDialog.dismiss();
        // Opens the system location source settings page, where the user can turn location on.
        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(gpsIntent);
    }
}
