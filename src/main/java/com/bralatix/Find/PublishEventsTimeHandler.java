package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;

final class PublishEventsTimeHandler extends Handler
{
    private PublishEventsActivity activity;

    PublishEventsTimeHandler(PublishEventsActivity paramPublishEventsActivity)
    {
        this.activity = paramPublishEventsActivity;
    }

    public final void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what)
        {

        case 200:
        	this.activity.endTimeText.setText(paramMessage.getData().getString("time"));
            break;
        case 100:
        	this.activity.startTimeText.setText(paramMessage.getData().getString("time"));
            break;        
        }
    }
}
