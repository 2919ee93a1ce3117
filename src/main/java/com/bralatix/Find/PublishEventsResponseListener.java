package com.bralatix.Find;

import android.view.View;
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
        this.activity.progressLayout.setVisibility(View.GONE);
        if (localResponseBean.getCode().equals(AppConstants.SUCCESS_CODE))
        {
            Toast.makeText(  this.activity, localResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }
}
