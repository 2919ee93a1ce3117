/*
 * Handles the firmware-upgrade choice for the car in a CarFragment. It needs an active Bluetooth
 * connection and an owner flag of "1"; otherwise it only shows a toast. Car types matching the
 * listed models or codes open FirmwareUpgradeActivity at once. Other types must pass a
 * firmware-version check if they are model "0", and must be shut down or locked. The firmware
 * dialog is dismissed on every path.
 */
package com.bralatix.module.Cars;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

final class FirmwareUpgradeClickListener implements View.OnClickListener {
    private CarFragment fragment;

    FirmwareUpgradeClickListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.bluetoothManager.isConnected()) {
            if ("1".equals(this.fragment.carData.getIsOwner())) {
                // True only when the car type matches none of models 6, 5, 8, 9, 14, 10 and none
                // of the exact codes 130, 121, 170. Those listed types take the else branch and
                // skip both the version and status checks.
                if (!AppConstants.isModel(this.fragment.carData.getCarType(), "6") && !AppConstants.isModel(this.fragment.carData.getCarType(), "5") && !AppConstants.isModel(this.fragment.carData.getCarType(), "8") && !AppConstants.isModel(this.fragment.carData.getCarType(), "9") && !AppConstants.isModel(this.fragment.carData.getCarType(), "14") && !AppConstants.isModel(this.fragment.carData.getCarType(), "10") && !"130".equals(this.fragment.carData.getCarType()) && !"121".equals(this.fragment.carData.getCarType()) && !"170".equals(this.fragment.carData.getCarType())) {
                    boolean flag = true;
                    // Only model "0" is checked against MIN_FIRMWARE_VERSION. If the comparison
                    // throws, flag stays true and the upgrade path continues.
                    if (AppConstants.isModel(this.fragment.carData.getCarType(), "0")) {
                        String firmwareVersion = this.fragment.infoDialog.getVersion(this.fragment.carData.getCarName());
                        try {
                            // A negative result means the stored version is below the minimum,
                            // which leads to the long manual-update toast instead of the upgrade
                            // screen.
                            if (AppConstants.compareVersion(firmwareVersion, AppConstants.MIN_FIRMWARE_VERSION) < 0) {
                                flag = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (flag) {
                        // Any status other than shutdown or lock blocks the upgrade with a toast.
                        if (this.fragment.carData.getCarStatus() == AppConstants.CarStatus.shutdown || this.fragment.carData.getCarStatus() == AppConstants.CarStatus.lock) {
                            // needReconnect is cleared on both paths that open the upgrade screen.
                            AppConstants.needReconnect = false;
                            this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), FirmwareUpgradeActivity.class));
                        } else {
                            Toast.makeText(this.fragment.getActivity(), R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.firmware_manual_update), Toast.LENGTH_LONG).show();
                    }
                } else {
                    AppConstants.needReconnect = false;
                    this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), FirmwareUpgradeActivity.class));
                }
            } else {
                Toast.makeText(this.fragment.getActivity(), R.string.mycar_status_firmwareUpgrade_not_carOwner, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
        // Runs after every branch, so the dialog closes whether or not the upgrade screen opened.
        this.fragment.firmwareDialog.dismiss();
    }
}
