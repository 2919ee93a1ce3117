/*
 * When the route-detail request fails, only hides the record result screen's progress overlay. No
 * message is shown and the map keeps whatever it already had.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 地图详情接口回调异常
 */
final class RecordResultInfoErrorListener implements Response.ErrorListener {
    private RecordResultActivity activity;

    RecordResultInfoErrorListener(RecordResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
