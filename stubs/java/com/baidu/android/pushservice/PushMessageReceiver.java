// Stand-in for Baidu Push (com.baidu.android.pushservice.PushMessageReceiver): the callbacks an app receiver
// implements. A pass-through message arrives as the broadcast action.MESSAGE (extras "message", "custom_content")
// and is handed to onMessage.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.baidu.android.pushservice.action.MESSAGE".equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);
}
