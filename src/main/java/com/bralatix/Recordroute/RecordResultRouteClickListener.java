/*
 * On click, passes the route id captured at construction to the record result screen's
 * uploadOrShowRoute.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordResultRouteClickListener implements View.OnClickListener {
    private RecordResultActivity activity;
    private long routeId;

    RecordResultRouteClickListener(RecordResultActivity activity, long routeId) {
        this.activity = activity;
        this.routeId = routeId;
    }

    @Override
    public final void onClick(View v) {

        activity.uploadOrShowRoute(Long.valueOf(this.routeId));
    }
}
