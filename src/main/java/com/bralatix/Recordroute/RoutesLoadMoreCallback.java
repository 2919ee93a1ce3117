/*
 * Callback for the load-more page request of the route list. Both outcomes end the pull-to-refresh
 * animation. A failure also shows a toast, and a success hands the whole JSON to the activity's
 * appendRoutesResponse.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.http.JsonResponseCallback;

import android.widget.Toast;

import com.bralatix.ble.R;

import org.json.JSONObject;

/**
 *  路线列表加载更多响应类
 */
final class RoutesLoadMoreCallback extends JsonResponseCallback {
    private RoutesActivity activity;

    RoutesLoadMoreCallback(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception excp) {
        // 加载失败
        Toast.makeText(activity, R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        // onRefreshComplete runs before the append, so the indicator stops even if
        // appendRoutesResponse throws.
        activity.listView.onRefreshComplete();
        // 执行正常操作
        activity.appendRoutesResponse(response);
    }
}
