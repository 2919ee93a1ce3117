/*
 * Drives the main button of the B check screen through the activity's checkStep. Step 0 starts a
 * new diagnosis, step 1 moves to step 2 and runs the check at once, and step 2 asks the handler to
 * reset to step 0. Without Bluetooth support the button only shows a toast and leaves the step
 * unchanged. Any other checkStep value does nothing.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class CheckForBClickListener implements View.OnClickListener {

    private CheckForBActivity activity;

    CheckForBClickListener(CheckForBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppConstants.bluetoothSupported) {
            if (activity.checkStep == 0) {
                // The five result icons are hidden before a new run, and the handler shows them
                // again when it reports the outcome.
                activity.checkIcon1.setVisibility(View.INVISIBLE);
                activity.checkIcon2.setVisibility(View.INVISIBLE);
                activity.checkIcon3.setVisibility(View.INVISIBLE);
                activity.checkIcon4.setVisibility(View.INVISIBLE);
                activity.checkIcon5.setVisibility(View.INVISIBLE);
                activity.startDiagnosis();
            } else if (activity.checkStep == 1) {
                activity.checkStep = 2;
                activity.runCheck();
            } else if (activity.checkStep == 2) {
                activity.handler.sendEmptyMessage(3);
            }
        } else {
            Toast.makeText(activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
        }
    }
}
