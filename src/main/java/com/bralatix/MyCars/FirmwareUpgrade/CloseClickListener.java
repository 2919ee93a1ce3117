/*
 * Click handler that dismisses the progress dialog of the FirmwareUpgradeActivity it was built
 * with.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
    private FirmwareUpgradeActivity activity;

    CloseClickListener(FirmwareUpgradeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.progressDialog.dismiss();
    }
}
