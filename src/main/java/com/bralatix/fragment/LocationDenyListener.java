package com.bralatix.fragment;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * Click handler for refusing to turn on location: closes the dialog and tells the user why
 * location is needed.
 */
final class LocationDenyListener implements View.OnClickListener {
    /**
     * Instance to be operated.
     */
    private MainActivity activity;

    /**
     * Create the OnClickListener with a specific MainActivity instance.
     *
     * @param mainActivity Particular MainActivity instance.
     */
    LocationDenyListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        //关闭dialog并提示用户
        activity.locationDialog.dismiss();
        // A long toast, because the message explains why location is needed.
        Toast.makeText(activity, R.string.bluetooth_need_location_deny, Toast.LENGTH_LONG).show();
    }
}
