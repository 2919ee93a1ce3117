/*
 * Validates the password dialog on confirm. A blank or whitespace-only entry shows a toast and
 * keeps the dialog open. Otherwise it closes the dialog, hands the car name and the entry parsed
 * as an integer to infoDialog, and posts empty message 5 to the fragment handler.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * 密码对话框确认按钮的OnClick接口类实现
 */

final class PasswordConfirmListener2 implements View.OnClickListener {

    private CarFragment carFragment;

    PasswordConfirmListener2(CarFragment carFragment) {
        this.carFragment = carFragment;
    }

    @Override
    public final void onClick(View view) {
        // Trimming first makes whitespace-only input count as empty.
        if ("".equals(carFragment.passwordDialog.nameEditText.getText().toString().trim())) {
            Toast.makeText(carFragment.getActivity(), R.string.bluetooth_password_null, Toast.LENGTH_SHORT).show();
        } else {
            carFragment.passwordDialog.dismiss();
            carFragment.infoDialog.setPassword(carFragment.carData.getCarName(),
                    Integer.valueOf(carFragment.passwordDialog.nameEditText.getText().toString().trim()));
            carFragment.handler.sendEmptyMessage(5);
        }
    }
}
