/*
 * Volley error callback for the like request. It hides the progress overlay and shows the generic
 * request-failure toast without touching the like state, so the icons and count keep their earlier
 * values.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

/**
 * 点赞请求失败
 */
final class LikeErrorListener implements Response.ErrorListener {
    private RoutesDetailActivity activity;

    LikeErrorListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }
}
