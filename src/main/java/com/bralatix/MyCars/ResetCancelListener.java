package com.bralatix.MyCars;

import android.view.View;

/**
 * Declines the password reset.
 */
final class ResetCancelListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    ResetCancelListener(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
    }
}
