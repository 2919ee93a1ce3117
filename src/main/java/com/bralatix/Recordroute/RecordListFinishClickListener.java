/*
 * Click listener that finishes the route list activity it was created with.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordListFinishClickListener implements View.OnClickListener {
    private RecordListActivity activity;

    RecordListFinishClickListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
