/*
 * Volley error callback for the route-detail request; it only hides the progress overlay, so the
 * screen keeps whatever route info it already shows.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 加载路线详细信息错误
 */
final class RouteDetailErrorListener implements Response.ErrorListener {
    private RoutesDetailActivity activity;

    RouteDetailErrorListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        error.getMessage();
        activity.progressLayout.setVisibility(View.GONE);
    }
}
