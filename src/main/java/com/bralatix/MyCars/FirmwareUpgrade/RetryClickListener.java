/*
 * Handles the retry button on FirmwareUpgradeActivity: it runs the permission request, resets the
 * upgrade flag and status texts, and closes the progress dialog.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

import com.bralatix.ble.R;

final class RetryClickListener implements View.OnClickListener
{
    private FirmwareUpgradeActivity activity;

    RetryClickListener(FirmwareUpgradeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        PermissionHelper2.requestPermissions(activity);
        // Cleared so the upgrade tap is ignored while this attempt runs.
        activity.canUpgrade = false;
        activity.upgradeText.setText(activity.getString(R.string.src_updating));
        activity.progressText.setText(activity.getString(R.string.src_fwdloding));
        activity.progressDialog.dismiss();
    }
}
