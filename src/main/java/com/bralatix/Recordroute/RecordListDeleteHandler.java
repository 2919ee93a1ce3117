/*
 * Deletes a route when it receives message 1 carrying a RouteInfo. A route with no server id is
 * removed at once through the activity's deleteRoute. Otherwise a delete request goes to the
 * server while the progress layer is shown, and RecordListDeleteListener and
 * RecordListRequestErrorListener handle the outcome.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.recordroute.DeleteRouteRequest;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.ApiUrls;

final class RecordListDeleteHandler extends Handler {
    private RecordListActivity activity;

    RecordListDeleteHandler(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                RouteInfo info = (RouteInfo) msg.obj;
                // A null or empty route id means the server holds no copy of the route, so
                // deleting it locally is enough.
                if (info.getRouteId() == null || info.getRouteId().equals("")) {
                    this.activity.deleteRoute(info);
                    break;
                }
                RecordListActivity with = this.activity;
                // A new request queue is created for each server deletion.
                RequestQueue queue = Volley.newRequestQueue(with);
                with.progressLayout.setVisibility(View.VISIBLE);
                DeleteRouteRequest request = new DeleteRouteRequest();
                request.setRouteId(info.getRouteId());
                queue.add(new GsonRequest<>(with, ApiUrls.deleteRouteUrl, request, ResponseBean.class, new RecordListDeleteListener(with, info), new RecordListRequestErrorListener(with)));
                break;
            default:
                break;
        }
        // Every message, handled or not, is also passed on to the default Handler.
        super.handleMessage(msg);
    }
}
