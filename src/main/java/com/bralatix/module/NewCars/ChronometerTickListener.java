/*
 * On each Chronometer tick, rewrites the chronometer text as the elapsed time, formatted with
 * CarMapFragment's `timeFormat`.
 */
package com.bralatix.module.NewCars;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * 计时器监听
 */

final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    private CarMapFragment fragment;

    ChronometerTickListener(CarMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // This is the elapsed time in milliseconds since the chronometer's base, measured on the
        // same elapsedRealtime clock the base uses.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(fragment.timeFormat.format(Long.valueOf(time)));
    }
}
