/*
 * Volley error listener for the events detail screen. On any request failure it hides the
 * activity's progress layout and shows the network-failure toast; the error itself is not
 * inspected.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class EventsDetailErrorListener implements Response.ErrorListener
{
    private EventsDetailActivity activity;

    EventsDetailErrorListener(EventsDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onErrorResponse(VolleyError error)
    {
        this.activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(this.activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }
}
