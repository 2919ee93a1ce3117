/*
 * Click handler that dismisses the result dialog of the FirmwareUpgradeActivity it was built with.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
    private FirmwareUpgradeActivity activity;

    DismissClickListener(FirmwareUpgradeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resultDialog.dismiss();
    }
}
