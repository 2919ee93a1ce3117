/*
 * Confirm handler for the password-reset question shown in the CarFragment's firmware dialog.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ResetConfirmClickListener implements View.OnClickListener {
    private ResetPasswordClickListener clickListener;

    ResetConfirmClickListener(ResetPasswordClickListener resetPasswordClickListener) {
        this.clickListener = resetPasswordClickListener;
    }

    @Override
    public final void onClick(View v) {
        // An owner flag of "1" resets the car's stored password to -2, closes both dialogs and
        // sends handler message 5. Non-owners only get the firmware dialog closed and a toast, and
        // the password dialog stays open.
        if ("1".equals(this.clickListener.fragment.carData.getIsOwner())) {
            this.clickListener.fragment.infoDialog.setPassword(this.clickListener.fragment.carData.getCarName(), -2);
            this.clickListener.fragment.firmwareDialog.dismiss();
            this.clickListener.fragment.passwordDialog.dismiss();
            this.clickListener.fragment.handler.sendEmptyMessage(5);
            return;
        }
        this.clickListener.fragment.firmwareDialog.dismiss();
        Toast.makeText(this.clickListener.fragment.getActivity(), R.string.bluetooth_password_reset_not_carOwner, Toast.LENGTH_SHORT).show();
    }
}
