/*
 * On click, passes a route id fixed at construction to the map result screen's uploadOrShowRoute,
 * rather than reading it from a bundle.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordMapRouteClickListener implements View.OnClickListener {
    private RecordResultGoogleMapActivity activity;
    private long routeId;

    RecordMapRouteClickListener(RecordResultGoogleMapActivity activity, long routeId) {
        this.activity = activity;
        this.routeId = routeId;
    }

    @Override
    public final void onClick(View v) {
        this.activity.uploadOrShowRoute(Long.valueOf(this.routeId));
    }
}
