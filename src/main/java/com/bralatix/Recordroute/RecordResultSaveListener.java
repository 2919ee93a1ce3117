/*
 * Handles the save reply for a finished route. On success it records the server-issued route id on
 * the local RouteInfo, writes the route through the store, then opens RouteFinishDetailActivity
 * for that route and closes the current screen. On any other code it hides the progress view and
 * shows the server's message, and the route keeps no server id.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.RouteIdResponse;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;

/**
 * 保存成功打开详情界面
 */
final class RecordResultSaveListener implements Response.Listener {
    private android.app.Activity activity;
    private View progressLayout;
    private RouteInfoStore routeStore;
    private RouteInfo route;

    RecordResultSaveListener(android.app.Activity activity, View progressLayout, RouteInfoStore routeStore, RouteInfo route) {
        this.activity = activity;
        this.progressLayout = progressLayout;
        this.routeStore = routeStore;
        this.route = route;
    }

    @Override
    public final void onResponse(Object response) {
        RouteIdResponse saveResponse = (RouteIdResponse) response;
        if (saveResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            String routeId = saveResponse.getData();
            // The id must be set before insertOrReplaceRoute so that the stored row carries it.
            this.route.setRouteId(routeId);
            this.routeStore.insertOrReplaceRoute(this.route);

            Intent detailIntent = new Intent(this.activity, RouteFinishDetailActivity.class);
            Bundle data = new Bundle();
            data.putLong("id", this.route.getId());
            detailIntent.putExtras(data);
            this.activity.startActivity(detailIntent);
            // The progress view is not hidden on this path because the activity is finishing.
            this.activity.finish();
        } else {
            this.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, saveResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
