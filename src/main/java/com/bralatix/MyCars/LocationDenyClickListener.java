/*
 * When the user declines the location prompt, closes the yes/no dialog and shows the
 * bluetooth_need_location_deny message as a long toast.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/** 拒绝位置权限监听 */
final class LocationDenyClickListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    LocationDenyClickListener(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
        Toast.makeText(activity,
                R.string.bluetooth_need_location_deny,
                Toast.LENGTH_LONG).show();
    }
}
