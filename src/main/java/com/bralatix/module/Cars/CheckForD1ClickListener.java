/*
 * Advances the D1 check screen's main button through the activity's step. Step 0 hides the five
 * result icons and starts a check, step 1 moves to step 2 and runs the check immediately, and step
 * 2 sends message 3 to the activity's handler. Without Bluetooth support only a toast is shown.
 * Other step values do nothing.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CheckForD1ClickListener implements View.OnClickListener {

    private CheckForD1Activity activity;

    CheckForD1ClickListener(CheckForD1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConstants.bluetoothSupported) {
            if (activity.step == 0) {
                activity.checkIcon1.setVisibility(View.INVISIBLE);
                activity.checkIcon2.setVisibility(View.INVISIBLE);
                activity.checkIcon3.setVisibility(View.INVISIBLE);
                activity.checkIcon4.setVisibility(View.INVISIBLE);
                activity.checkIcon5.setVisibility(View.INVISIBLE);
                activity.startCheck();
            } else if (activity.step == 1) {
                // step becomes 2 before runCheck(), so the following press sends message 3
                // instead.
                activity.step = 2;
                activity.runCheck();
            } else if (activity.step == 2) {
                activity.handler.sendEmptyMessage(3);
            }
        } else {
            Toast.makeText(activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
        }
    }
}
