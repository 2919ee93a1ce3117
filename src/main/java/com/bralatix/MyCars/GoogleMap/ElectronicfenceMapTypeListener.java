/*
 * Turns the checked radio button into warningType (2 for the sound warning, 1 for the speed limit)
 * and refreshes the warning layouts.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.RadioGroup;

final class ElectronicfenceMapTypeListener implements RadioGroup.OnCheckedChangeListener
{
    private ElectronicfenceActivityWithGoogle activity;

    ElectronicfenceMapTypeListener(ElectronicfenceActivityWithGoogle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId == this.activity.soundWarningRadio.getId())
        {
            this.activity.warningType = 2;
        }
        else if (checkedId == this.activity.limitSpeedRadio.getId())
        {
            this.activity.warningType = 1;
        }

        // Runs for any checked id, so an unmatched button leaves warningType unchanged but still
        // refreshes the layouts.
        ElectronicfenceActivityWithGoogle.updateWarningLayouts(this.activity);
    }
}
