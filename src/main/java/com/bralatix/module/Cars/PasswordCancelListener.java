/*
 * Cancels password entry: it dismisses the password dialog, clears the Bluetooth manager's
 * connecting flag, then posts message 7 to the fragment's handler.
 */
package com.bralatix.module.Cars;

import android.view.View;

final class PasswordCancelListener implements View.OnClickListener {
    private CarFragmentOld fragment;

    PasswordCancelListener(CarFragmentOld fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.passwordDialog.dismiss();
        fragment.bleManager.setConnecting(false);
        fragment.handler.sendEmptyMessage(7);
    }
}
