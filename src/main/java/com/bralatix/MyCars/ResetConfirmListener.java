package com.bralatix.MyCars;

import android.view.View;

/**
 * Confirms the password reset: the server first checks that the user owns the car.
 */
final class ResetConfirmListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    ResetConfirmListener(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
        SearchDevicesActivity.sendTokenRequest(activity);
    }
}
