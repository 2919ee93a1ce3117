/*
 * When an item is chosen in the wheel picker, stores the chosen string in ApplyActivity's
 * provinceCode and shows the same text in tvCarType.
 */
package com.bralatix.module.Activity;

import com.bralatix.Widget.WheelPickerPopup;

final class CarTypePickListener implements WheelPickerPopup.OnItemSelectedListener
{
    private ApplyActivity activity;

    CarTypePickListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(String data)
    {
        activity.provinceCode = data;
        activity.tvCarType.setText(data);
    }
}
