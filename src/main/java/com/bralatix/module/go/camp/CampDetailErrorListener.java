package com.bralatix.module.go.camp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a request error the camp detail is loaded again, but only while the activity is still alive.
 */
final class CampDetailErrorListener implements Response.ErrorListener {
    private CampDetailActivity activity;

    CampDetailErrorListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // This check keeps a destroyed activity from starting an endless retry loop.
        if (!activity.destroyed) {
            activity.loadCampDetail();
        }
    }
}
