/*
 * Handles a failed route-list sync by hiding the activity's progress layer and showing the
 * sync-failure toast. The local route list is left as it was.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class RecordListSyncErrorListener implements Response.ErrorListener {
    private RecordListActivity activity;

    RecordListSyncErrorListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.record_list_synchronization_fail, Toast.LENGTH_SHORT).show();
    }
}
