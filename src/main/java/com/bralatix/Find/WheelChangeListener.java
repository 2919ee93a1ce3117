/*
 * Recomputes the popup's day range and time string whenever the month, day, hour or minute wheel
 * changes.
 */
package com.bralatix.Find;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelChangedListener;

final class WheelChangeListener implements OnWheelChangedListener {
	private DatePopupWindow popup;

	WheelChangeListener(DatePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public final void onChanged(WheelView wheel, int oldValue, int newValue) {
		popup.updateDate(popup.monthWheel, popup.dayWheel, popup.hourWheel, popup.minuteWheel);
	}
}
