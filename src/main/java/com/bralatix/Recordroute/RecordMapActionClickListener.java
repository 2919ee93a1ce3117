/*
 * Click listener that forwards each click to the map activity's toggleRecording.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordMapActionClickListener implements View.OnClickListener {
    private RecordGoogleMapActivity activity;

    RecordMapActionClickListener(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.toggleRecording();
    }
}
