/*
 * Handler that writes a time string into the publish-events form: message code 100 sets the
 * start-time text and 200 sets the end-time text, both from the "time" extra. Other codes do
 * nothing.
 */
package com.bralatix.Find;

import android.os.Handler;
import android.os.Message;

final class PublishEventsTimeHandler extends Handler
{
    private PublishEventsActivity activity;

    PublishEventsTimeHandler(PublishEventsActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {

        case 200:
        	// getData returns an empty bundle when none was attached, so a missing "time" leaves
        	// the text empty.
        	this.activity.endTimeText.setText(msg.getData().getString("time"));
            break;
        case 100:
        	this.activity.startTimeText.setText(msg.getData().getString("time"));
            break;        
        }
    }
}
