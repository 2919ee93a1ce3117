/*
 * Shows the frame interval for the v8 seek bar's position as text in the currentProgressText
 * label.
 */
package com.bralatix.MyCars;

import android.widget.SeekBar;

import java.text.DecimalFormat;

/**
 * v8及以上帧间隔seekbar监听器
 */
final class V8SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private BrightLightsForV8Activity activity;
    private DecimalFormat format;

    V8SeekBarListener(BrightLightsForV8Activity activity, DecimalFormat format) {
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress maps to progress*0.01+0.1 seconds, the inverse of V8LightDataLoadCallback's
        // mapping: 40 shows 0.5 in the caller's format, followed by "s".
        activity.currentProgressText.setText(format.format((progress * 0.01) + 0.1) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
