package com.bralatix.MyCars;

import android.view.View;

/**
 * "Forgot password" in the password dialog: asks whether to reset the car's password.
 */
final class PasswordResetListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    PasswordResetListener(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.passwordDialog.dismiss();
        SearchDevicesActivity.showPasswordResetDialog(activity);
    }
}
