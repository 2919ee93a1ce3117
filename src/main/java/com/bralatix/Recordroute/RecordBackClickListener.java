/*
 * A click calls the static RecordActivity.toggleRecord with the captured activity, and nothing
 * else happens here.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordBackClickListener implements android.view.View.OnClickListener {
    private RecordActivity activity;

    RecordBackClickListener(RecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RecordActivity.toggleRecord(activity);
    }
}
