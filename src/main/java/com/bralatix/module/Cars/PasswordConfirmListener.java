/*
 * Checks the password dialog's input on confirm. Blank text shows a toast and leaves the dialog
 * open; otherwise the dialog closes, the password is stored and message 5 is posted.
 */
package com.bralatix.module.Cars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * 设置密码对话框确定按钮监听器
 */
final class PasswordConfirmListener implements View.OnClickListener {
    private CarFragmentOld fragment;

    PasswordConfirmListener(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(fragment.passwordDialog.nameEditText.getText().toString().trim())) {
            Toast.makeText(fragment.getActivity(), R.string.bluetooth_password_null, Toast.LENGTH_SHORT).show();
        } else {
            fragment.passwordDialog.dismiss();
            // The trimmed text is parsed with Integer.valueOf, so it must be a decimal integer
            // within int range, and it is stored keyed by the car name.
            fragment.passwordStore.setPassword(fragment.car.getCarName(), Integer.valueOf(fragment.passwordDialog.nameEditText.getText().toString().trim()));
            fragment.handler.sendEmptyMessage(5);
        }
    }
}
