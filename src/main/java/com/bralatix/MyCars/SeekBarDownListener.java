/*
 * Applies the lower circular seek bar's value to the controller's symmetric limits and shows that
 * value scaled by unitScale.
 */
package com.bralatix.MyCars;

import java.math.BigDecimal;

final class SeekBarDownListener implements CircularSeekBarDown.OnChangeListener {

    private MyCarControlActivity.ButtonClickListener wrapper;

    SeekBarDownListener(MyCarControlActivity.ButtonClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSeekChanged(CircularSeekBarDown seekBar) {
        this.wrapper.activity.downValue = seekBar.getCurrentValue();
        // The shown value is rounded half up to a whole number; for example downValue 3 with
        // unitScale 1.5 gives 4.5, shown as 5.
        this.wrapper.activity.turnMaxTextView.setText(String
                .valueOf(new BigDecimal(
                        this.wrapper.activity.downValue
                                * this.wrapper.activity.unitScale).setScale(0,
                        4).intValue()));
        // The limits are plus and minus 571 per unit; downValue 2 gives a range of -1142 to 1142.
        this.wrapper.activity.controller
                .setMinLimit(-(this.wrapper.activity.downValue * 571));
        this.wrapper.activity.controller
                .setMaxLimit(this.wrapper.activity.downValue * 571);
    }
}
