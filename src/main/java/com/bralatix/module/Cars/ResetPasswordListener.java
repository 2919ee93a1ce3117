/*
 * Reuses the fragment's shared firmwareDialog as a reset-password prompt: it shows the dialog,
 * sets its title and sets reset-specific confirm and cancel listeners.
 */
package com.bralatix.module.Cars;

import android.view.View;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

/**
 * 密码对话框里重置密码按钮监听器
 */
final class ResetPasswordListener implements View.OnClickListener {
    final CarFragmentOld fragment;

    ResetPasswordListener(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.firmwareDialog.show();
        fragment.firmwareDialog.titleView.setText(R.string.bluetooth_password_reset_whether);
        // Width is the full screen width, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the
        // height fits the content.
        fragment.firmwareDialog.getWindow().setLayout(DisplayUtil.getScreenWidth(), -2);
        // These calls replace whatever confirm and cancel listeners the shared dialog had before.
        fragment.firmwareDialog.confirmView.setOnClickListener(new ResetConfirmListener(this));
        fragment.firmwareDialog.cancelView.setOnClickListener(new ResetCancelListener(this));
    }
}
