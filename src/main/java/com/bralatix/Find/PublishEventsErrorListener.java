package com.bralatix.Find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.ble.R;

final class PublishEventsErrorListener implements Response.ErrorListener
{
    private PublishEventsActivity activity;

    PublishEventsErrorListener(PublishEventsActivity paramPublishEventsActivity)
    {
        this.activity = paramPublishEventsActivity;
    }

    public final void onErrorResponse(VolleyError paramVolleyError)
    {
        this.activity.progressLayout.setVisibility(8);
        Toast.makeText(this.activity, R.string.network_connect_fail, 0).show();
    }
}
