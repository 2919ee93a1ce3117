/*
 * Handles the route-detail reply on the record result screen. The progress overlay is hidden
 * first, and the route's GPS points are drawn only for a success code with non-null data.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConstants;

/**
 * 地图详情接口回调
 */
final class RecordResultRouteInfoListener implements Response.Listener {
    private RecordResultActivity activity;

    RecordResultRouteInfoListener(RecordResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        GetRouteInfoResponse routeResponse = (GetRouteInfoResponse) response;
        this.activity.progressLayout.setVisibility(View.GONE);
        if (routeResponse.getCode().equals(AppConstants.SUCCESS_CODE)
                && routeResponse.getData() != null) {
            // The data is stored on the activity before drawing. On failure the previous
            // routesInfo is kept and nothing new is shown.
            this.activity.routesInfo = routeResponse.getData();
            this.activity.showRoute(this.activity.routesInfo.getRouteGps());
        }
    }
}
