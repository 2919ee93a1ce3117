/*
 * Closes the campus goods page when its back control is tapped, returning to the screen beneath
 * it.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.view.View;

/**
 * 返回点击事件
 */
final class CampusOnlyBackClickListener implements View.OnClickListener
{
    private CampusOnlyActivity activity;

    CampusOnlyBackClickListener(CampusOnlyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }
}
