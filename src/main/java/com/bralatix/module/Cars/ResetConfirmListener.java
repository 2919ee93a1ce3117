/*
 * Confirms a password reset from the firmwareDialog prompt. Only a bind code of "1" stores -2 as
 * the car's password, closes both dialogs and posts message 5; any other code closes the prompt
 * and shows a not-owner toast.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ResetConfirmListener implements View.OnClickListener {
    private ResetPasswordListener resetListener;

    ResetConfirmListener(ResetPasswordListener resetListener) {
        this.resetListener = resetListener;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(resetListener.fragment.car.getBindCode())) {
            resetListener.fragment.passwordStore.setPassword(resetListener.fragment.car.getCarName(), -2);
            resetListener.fragment.firmwareDialog.dismiss();
            // The password dialog is closed as well, so it does not stay open behind the closed
            // prompt.
            resetListener.fragment.passwordDialog.dismiss();
            resetListener.fragment.handler.sendEmptyMessage(5);
        } else {
            // 非车主
            resetListener.fragment.firmwareDialog.dismiss();
            Toast.makeText(resetListener.fragment.getActivity(), R.string.bluetooth_password_reset_not_carOwner, Toast.LENGTH_SHORT).show();
        }
    }
}
