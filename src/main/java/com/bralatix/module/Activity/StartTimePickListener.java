/*
 * Shows the date picked in the date popup in PublishActivity's start time label and switches the
 * label's colour to font_black.
 */
package com.bralatix.module.Activity;

import com.bralatix.Find.DatePopupWindow;
import com.bralatix.ble.R;

final class StartTimePickListener implements DatePopupWindow.OnDateSetListener
{
    private PublishActivity activity;

    StartTimePickListener(PublishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(String date)
    {
        activity.tvStartTime.setTextColor(activity.getResources().getColor(R.color.font_black));
        activity.tvStartTime.setText(date);
    }
}
