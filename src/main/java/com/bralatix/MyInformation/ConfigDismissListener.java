package com.bralatix.MyInformation;

import android.view.View;

/**
 * The cancel button of the log-out dialog: closes the dialog only.
 */
final class ConfigDismissListener implements View.OnClickListener {
    private ConfigActivity activity;

    ConfigDismissListener(ConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
