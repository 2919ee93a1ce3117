/*
 * Opens RecordReportActivity for a tapped route row, passing both the server route id and the
 * local id.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;

import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.module.NewCars.RecordReportActivity;

final class RouteDetailClickListener implements View.OnClickListener {
    private RouteListAdapter adapter;
    private RouteInfo route;

    RouteDetailClickListener(RouteListAdapter adapter, RouteInfo route) {
        this.adapter = adapter;
        this.route = route;
    }

    @Override
    public final void onClick(View v) {


        // The adapter's Activity is used as the context, so the report opens in that activity's
        // task.
        Intent intent = new Intent(this.adapter.context, RecordReportActivity.class);
        // The server id is sent under "recordId".
        intent.putExtra("recordId", this.route.getRouteId());
        intent.putExtra("id", this.route.getId()); // a route not uploaded yet (no server id) opens by its local id
        this.adapter.context.startActivity(intent);
    }
}
