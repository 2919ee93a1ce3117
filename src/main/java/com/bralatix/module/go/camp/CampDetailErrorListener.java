package com.bralatix.module.go.camp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a request error the camp detail is loaded again after a pause, but only while the activity is still alive.
 */
final class CampDetailErrorListener implements Response.ErrorListener {
    private CampDetailActivity activity;

    CampDetailErrorListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The load is tried again after a pause, so a lasting error does not turn into a tight loop;
        // the check keeps a destroyed activity from loading again.
        activity.progressLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.destroyed) {
                    activity.loadCampDetail();
                }
            }
        }, 3000L);
    }
}
