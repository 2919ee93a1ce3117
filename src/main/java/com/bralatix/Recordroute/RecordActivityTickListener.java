/*
 * Updates a chronometer's text on each tick with the time since its base, formatted by the
 * recording activity's timeFormat.
 */
package com.bralatix.Recordroute;

import android.os.SystemClock;
import android.widget.Chronometer;

/**
 * 骑行中计时监视
 */
final class RecordActivityTickListener implements Chronometer.OnChronometerTickListener {
    private RecordActivity activity;

    RecordActivityTickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // For example, a base set 65 s ago passes 65000 ms to the formatter.
        long time = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(this.activity.timeFormat.format(time));
    }
}
