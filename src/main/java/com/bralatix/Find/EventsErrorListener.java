/*
 * Volley error callback for the events list activity: on a failed request it hides that activity's
 * progress overlay and shows a short network-failure toast.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class EventsErrorListener implements Response.ErrorListener {
    /**
     * Activity
     */
    private EventsListBaiduFragmentActivity activity;

	EventsErrorListener(EventsListBaiduFragmentActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {

        // The overlay is hidden first so it does not stay up after the failure.
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_connect_fail,
            Toast.LENGTH_SHORT).show();
    }
}
