/*
 * Lets the drive control start handle calibration only while the car is stationary.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class DriveClickListener implements View.OnClickListener {
    private CarSettingFragment2 owner;

    DriveClickListener(CarSettingFragment2 carSettingFragment2) {
        this.owner = carSettingFragment2;
    }

    @Override
    public final void onClick(View view) {
        // The speed must be exactly 0.0. Any other reading, even a tiny one, shows the
        // no-correction toast instead.
        if (this.owner.carData.getSpeed() == 0.0d) {
            this.owner.calibrateHandle();
        } else {
            Toast.makeText(this.owner.getActivity(), R.string.mycar_main_drive_no_correct, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
