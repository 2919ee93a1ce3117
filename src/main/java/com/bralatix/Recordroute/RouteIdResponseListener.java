/*
 * Handles the server reply after one route from the record list is uploaded. It saves the returned
 * route id locally and moves on to the next route, or stops and shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;

/**
 * 保存服务器返回的线路编号
 */
final class RouteIdResponseListener implements Response.Listener {
    private RecordListActivity activity;
    private RouteInfo route;

    RouteIdResponseListener(RecordListActivity activity, RouteInfo route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public final void onResponse(Object response) {
        RouteIdResponse saveResponse = (RouteIdResponse) response;
        saveResponse.toString();
        if (saveResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            String routeId = saveResponse.getData();
            new StringBuilder().append(routeId);
            // The local row is rewritten with the server id before geocodeNextRoute continues the
            // chain, so the stored row holds the id first.
            this.route.setRouteId(routeId);
            this.activity.routeDb.insertOrReplaceRoute(this.route);
            this.activity.geocodeNextRoute();
        } else {
            // On failure geocodeNextRoute is not called, so the remaining routes are not
            // processed.
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, saveResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
