/*
 * Volley success callback for loading route info. It hides the progress overlay, and on the
 * success code with non-null data it replaces the activity's routesInfo and rebinds the screen.
 * Non-success codes and null data leave the old info shown, with no message.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConstants;

/**
 * 路线信息请求响应监听2
 */
final class RouteInfoResponseListener2 implements Response.Listener {
    private RoutesDetailActivity activity;

    RouteInfoResponseListener2(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object responseObject) {
        GetRouteInfoResponse remData = (GetRouteInfoResponse) responseObject;
        activity.progressLayout.setVisibility(View.GONE);
        if (remData.getCode().equals(AppConstants.SUCCESS_CODE)) {
            remData.toString();
            if (remData.getData() != null) {
                activity.routesInfo = remData.getData();
                activity.bindRouteInfo();
            }
        }
    }
}
