/*
 * Redraws a Chronometer's text on each tick as the milliseconds elapsed since its base, rendered
 * through the activity's shared format object.
 */
package com.bralatix.Recordroute;

import android.os.SystemClock;
import android.widget.Chronometer;

final class ChronometerTickListener implements android.widget.Chronometer.OnChronometerTickListener {
    private RecordGoogleMapActivity activity;

    ChronometerTickListener(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // For a base set 65,000 ms of elapsed realtime ago, 65000 is passed to the formatter.
        long chronometerTimer = SystemClock.elapsedRealtime() - chronometer.getBase();
        chronometer.setText(activity.format.format(chronometerTimer));
    }
}
