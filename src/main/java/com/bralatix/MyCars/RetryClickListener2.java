/*
 * Retry button: closes both the yes/no and the confirm dialogs, then restarts the BLE scan through
 * the search screen.
 */
package com.bralatix.MyCars;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    private SearchDevicesActivity activity;

    RetryClickListener2(SearchDevicesActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        activity.yesNoDialog.dismiss();
        activity.confirmDialog.dismiss();
        SearchDevicesActivity.restartScan(activity);
    }
}
