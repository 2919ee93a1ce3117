package com.bralatix.Find;

import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.util.AppConstants;

final class PublishEventsResponseListener implements Response.Listener
{
    private PublishEventsActivity activity;

    PublishEventsResponseListener(PublishEventsActivity paramPublishEventsActivity)
    {
        this.activity = paramPublishEventsActivity;
    }

    public final void onResponse(Object paramObject)
    {
        ResponseBean localResponseBean = (ResponseBean)paramObject;
        this.activity.progressLayout.setVisibility(8);
        if (localResponseBean.getCode().equals(AppConstants.SUCCESS_CODE))
        {
            Toast.makeText(  this.activity, localResponseBean.getMessage(), 0).show();
            this.activity.finish();
        }
    }
}
