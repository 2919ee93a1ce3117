/*
 * Decides, on a click in the shared dialog, whether the firmware upgrade screen may open. It
 * checks in order the Bluetooth connection, an owner bind code of "1", then the car model. Some
 * models open the upgrade screen directly, while the others need a shutdown or locked state, and
 * model "0" also needs a minimum firmware version. Each refusal shows a toast, and the dialog is
 * dismissed after every branch.
 */
package com.bralatix.module.Cars;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralatix.MyCars.FirmwareUpgrade.FirmwareUpgradeActivity;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * 公用对话框里固件升级按钮监听器
 */
final class FirmwareUpgradeListener implements View.OnClickListener {
    private CarFragmentOld fragment;

    FirmwareUpgradeListener(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.bleManager.isConnected()) {
            if ("1".equals(fragment.car.getBindCode())) {
                boolean flag = true;
                if (AppConstants.isModel(fragment.car.getModelName(), "6") ||
                        AppConstants.isModel(fragment.car.getModelName(), "5") ||
                        AppConstants.isModel(fragment.car.getModelName(), "8") ||
                        AppConstants.isModel(fragment.car.getModelName(), "9") ||
                        AppConstants.isModel(fragment.car.getModelName(), "14") ||
                        "130".equals(fragment.car.getModelName()) ||
                        "121".equals(fragment.car.getModelName()) ||
                        "170".equals(fragment.car.getModelName())) {
                    // needReconnect is cleared before the upgrade screen starts, on both of the
                    // paths that start it.
                    AppConstants.needReconnect = false;
                    fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FirmwareUpgradeActivity.class));
                } else {
                    // flag starts true, so models other than "0" skip the version check. For "0"
                    // the stored version text is compared with MIN_FIRMWARE_VERSION and must be
                    // equal or newer.
                    if (AppConstants.isModel(fragment.car.getModelName(), "0")) {
                        String password = fragment.passwordStore.getVersion(fragment.car.getCarName());
                        try {
                            flag = AppConstants.compareVersion(password, AppConstants.MIN_FIRMWARE_VERSION) >= 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (flag) {
                        // On this path only cars whose sensor state is shutdown or lock may be
                        // upgraded, and any other state shows the not-shutdown toast.
                        if (fragment.car.getSensorState() == AppConstants.CarStatus.shutdown ||
                                fragment.car.getSensorState() == AppConstants.CarStatus.lock) {
                            AppConstants.needReconnect = false;
                            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), FirmwareUpgradeActivity.class));
                        } else {
                            Toast.makeText(fragment.getActivity(), R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.firmware_manual_update),
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(fragment.getActivity(), R.string.mycar_status_firmwareUpgrade_not_carOwner, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
        }
        fragment.firmwareDialog.dismiss();
    }
}
