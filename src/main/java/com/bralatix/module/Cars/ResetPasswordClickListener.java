/*
 * Turns the CarFragment's firmware dialog into a yes/no prompt for resetting the Bluetooth
 * password. ResetConfirmClickListener and ResetCancelClickListener handle the two answers.
 */
package com.bralatix.module.Cars;

import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

final class ResetPasswordClickListener implements View.OnClickListener {
    final CarFragment fragment;

    ResetPasswordClickListener(CarFragment carFragment) {
        this.fragment = carFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.firmwareDialog.show();
        this.fragment.firmwareDialog.titleView.setText(R.string.bluetooth_password_reset_whether);
        // The layout is set after show, with full screen width and -2 as WRAP_CONTENT height.
        this.fragment.firmwareDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
        // Each click installs new listeners on the shared dialog buttons, replacing whatever the
        // firmware flow set earlier.
        this.fragment.firmwareDialog.confirmView.setOnClickListener(new ResetConfirmClickListener(this));
        this.fragment.firmwareDialog.cancelView.setOnClickListener(new ResetCancelClickListener(this));
    }
}
