/*
 * When a record-list request fails at the network level, hides the progress overlay and shows a
 * generic request-failed toast rather than the synchronisation message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

/**
 * 请求异常
 */
final class RecordListRequestErrorListener implements Response.ErrorListener {
    private RecordListActivity activity;

    RecordListRequestErrorListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
       this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }
}
