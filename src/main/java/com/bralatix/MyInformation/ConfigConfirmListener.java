package com.bralatix.MyInformation;

import android.view.View;

/**
 * The confirm button of the log-out dialog: closes the dialog and sends the log-out request.
 */
final class ConfigConfirmListener implements View.OnClickListener {
    private ConfigActivity activity;

    ConfigConfirmListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
        ConfigActivity.logout(activity);
    }
}
