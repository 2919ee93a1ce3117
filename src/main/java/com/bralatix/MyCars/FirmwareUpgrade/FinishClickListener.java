/*
 * Click handler for the V8 upgrade screen: it dismisses the result dialog, then finishes the
 * activity to close the screen.
 */
package com.bralatix.MyCars.FirmwareUpgrade;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
    private FirmwareUpgradeForV8Activity activity;

    FinishClickListener(FirmwareUpgradeForV8Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.resultDialog.dismiss();
        activity.finish();
    }
}
