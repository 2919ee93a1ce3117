/*
 * Closes the given RecordActivity with finish() when the view is clicked.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class FinishClickListener implements android.view.View.OnClickListener {
    private RecordActivity activity;

    FinishClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
