/*
 * Shared listener on the year, month and day wheels. Any movement makes the popup recompute the
 * day range and its selected date string through updateDate.
 */
package com.bralatix.MyCars.Map;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelChangedListener;

final class DateWheelChangeListener implements OnWheelChangedListener {
    private DatePickerPopup picker;

    DateWheelChangeListener(DatePickerPopup picker) {
        this.picker = picker;
    }

    @Override
    public final void onChanged(WheelView wheelView, int oldValue, int newValue) {
        this.picker.updateDate(this.picker.yearWheel, this.picker.monthWheel, this.picker.dayWheel);
    }

}
