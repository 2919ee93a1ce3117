package com.bralatix.module.go.camp;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

/**
 * On a request error the screen, while still alive, hides its loading view and says the request failed.
 */
final class CampDetailErrorListener implements Response.ErrorListener {
    private CampDetailActivity activity;

    CampDetailErrorListener(CampDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        if (!activity.destroyed) {
            Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
            activity.progressLayout.setVisibility(View.GONE);
        }
    }
}
