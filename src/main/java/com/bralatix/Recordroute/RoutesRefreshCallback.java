/*
 * Callback for the refresh request of the route list: either outcome dismisses the loading
 * progress, and success passes the JSON to parseRoutesResponse, while failure shows nothing more.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.http.JsonResponseCallback;


import org.json.JSONObject;

/**
 *  路线列表下拉刷新响应类
 */
final class RoutesRefreshCallback extends JsonResponseCallback {
    private RoutesActivity activity;

    RoutesRefreshCallback(RoutesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request, Exception excp) {
        // 加载失败
        activity.dismissLoadingProgress();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // 成功
        activity.dismissLoadingProgress();
        // 执行正常操作
        activity.parseRoutesResponse(response);
    }

}
