package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.util.AppPreferences;

/**
 * Saves the chosen server address and logs out, so the next login goes to the new server.
 */
final class ChooseUrlConfirmListener implements View.OnClickListener {
    private ChooseUrlActivity activity;

    ChooseUrlConfirmListener(ChooseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new AppPreferences(activity).setChangeUrl(activity.selectedUrl);
        ChooseUrlActivity.logout(activity);
    }
}
