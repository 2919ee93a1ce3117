/*
 * Click listener that finishes the map recording activity it was created with.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordMapFinishClickListener implements View.OnClickListener {
    private RecordGoogleMapActivity activity;

    RecordMapFinishClickListener(RecordGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
