/*
 * Volley success listener for publishing an event. It casts the reply to ResponseBean and hides
 * the progress layout; on the success code it shows the server's message and closes the activity.
 * Any other code only hides the progress layout, with no message.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class PublishEventsResponseListener implements Response.Listener
{
    private PublishEventsActivity activity;

    PublishEventsResponseListener(PublishEventsActivity activity)
    {
        this.activity = activity;
    }

    public final void onResponse(Object response)
    {
        // Throws ClassCastException if the request delivers anything other than a ResponseBean.
        ResponseBean responseBean = (ResponseBean)response;
        this.activity.progressLayout.setVisibility(View.GONE);
        if (responseBean.getCode().equals(AppConstants.SUCCESS_CODE))
        {
            Toast.makeText(  this.activity, responseBean.getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
