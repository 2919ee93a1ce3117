/*
 * Applies the upper circular seek bar's value to the controller's zero value and pitch limit, and
 * shows that value scaled by unitScale.
 */
package com.bralatix.MyCars;

import java.math.BigDecimal;

final class SeekBarUpListener implements CircularSeekBarUp.OnChangeListener {

    private MyCarControlActivity.ButtonClickListener wrapper;

    SeekBarUpListener(MyCarControlActivity.ButtonClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSeekChanged(CircularSeekBarUp seekBar) {
        this.wrapper.activity.upValue = seekBar.getCurrentValue();
        // Shown rounded half up to a whole number, as in SeekBarDownListener.
        this.wrapper.activity.controlMaxTextView.setText(String
                .valueOf(new BigDecimal(
                        this.wrapper.activity.upValue
                                * this.wrapper.activity.unitScale).setScale(0,
                        4).intValue()));
        // The zero value is upValue times speedDivisor and the pitch limit is minus half of it;
        // upValue 3 with speedDivisor 100 gives 300 and -150.
        this.wrapper.activity.controller
                .setZeroValue(this.wrapper.activity.upValue
                        * this.wrapper.activity.speedDivisor);
        this.wrapper.activity.controller
                .setPitchLimit(-(this.wrapper.activity.upValue * this.wrapper.activity.speedDivisor) / 2);
    }
}
