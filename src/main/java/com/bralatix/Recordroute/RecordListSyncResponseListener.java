/*
 * Merges the server's route list into the local route database. On a success code, each server
 * route whose id matches none of the activity's loaded routes has its time reformatted and is
 * inserted. After that, a success toast is shown and the list is reloaded from local storage. Any
 * other code hides the progress layer and shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.recordroute.GetMyRouteListResponse;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;

final class RecordListSyncResponseListener implements Response.Listener {
    private RecordListActivity activity;

    RecordListSyncResponseListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        GetMyRouteListResponse myRouteListResponse = (GetMyRouteListResponse) response;
        myRouteListResponse.toString();
        if (myRouteListResponse.getCode().equals(AppConstants.SUCCESS_CODE)) {
            if (!(myRouteListResponse.getData() == null || myRouteListResponse.getData().getData() == null)) {
                ArrayList<RouteInfo> list = myRouteListResponse.getData().getData();
                if (list == null) {
                    return;
                }
                for (RouteInfo server : list) {
                    // Routes without an id are skipped. Matching is by route id against the
                    // activity's in-memory routes list.
                    if (server.getRouteId() != null) {
                        boolean route = true;
                        Iterator iterator = this.activity.routes.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            } else if (server.getRouteId().equals(((RouteInfo) iterator.next()).getRouteId())) {
                                route = false;
                                break;
                            }
                        }
                        if (route) {
                            // Turns the server's yyyy-MM-ddTHH:mm:ss+0800 time into the local form
                            // yyyy-MM-dd  HH:mm. The T becomes two spaces and the offset is
                            // dropped. The first 17 characters then keep the 10-character date,
                            // the two spaces and the 5-character hour and minute.
                            server.setRecordTime(server.getRecordTime().replace("T", "  ").replace("+0800", "").substring(0, 17));
                            this.activity.routeDb.insertRoute(server);
                        }
                    }
                }
            }
            // This point is also reached when the reply carries no data, so a successful but empty
            // sync still reports success and reloads the list.
            this.activity.progressLayout.setVisibility(View.GONE);
            Toast.makeText(this.activity, R.string.record_list_synchronization_success, Toast.LENGTH_SHORT).show();
            this.activity.loadLocalRoutes();
            return;
        }
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, myRouteListResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
