/*
 * Closes the map result screen by finishing the activity when the view it is attached to is
 * clicked.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordMapCloseListener implements View.OnClickListener {
    private RecordResultGoogleMapActivity activity;
    RecordMapCloseListener(RecordResultGoogleMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        this.activity.finish();
    }
}
