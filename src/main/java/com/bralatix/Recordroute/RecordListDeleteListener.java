/*
 * Handles the server reply to a route-delete request from the record list. On the success code it
 * removes the route locally through the activity and confirms with a toast. On any other code it
 * shows the server's own message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;

/**
 * 删除线路
 */
final class RecordListDeleteListener implements Response.Listener {
    private RecordListActivity activity;
    private RouteInfo route;

    RecordListDeleteListener(RecordListActivity activity, RouteInfo route) {
        this.activity = activity;
        this.route = route;
    }

    @Override
    public final void onResponse(Object response) {
        ResponseBean deleteResponse = (ResponseBean) response;
        // Both branches hide the progress overlay. The route stays in the local list unless the
        // code matches.
        if (deleteResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            this.activity.progressLayout.setVisibility(View.GONE);
            this.activity.deleteRoute(this.route);
            Toast.makeText(this.activity, R.string.record_list_delete_success, Toast.LENGTH_SHORT).show();
        } else {
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, deleteResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
