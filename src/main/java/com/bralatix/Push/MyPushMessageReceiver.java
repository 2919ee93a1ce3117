/*
 * Receives callbacks from the Baidu push service and turns them into app state, broadcasts and
 * notifications. Bind and unbind results update the stored push binding through
 * ByteUtils.setPushBinding. Pass-through messages are parsed as JSON and announced according to
 * AppConstants.currentPage. A notification tap stores its custom content, parsed with the
 * application's mGson, as notificationMessageBean.
 */
package com.bralatix.Push;

import com.bralatix.util.ByteUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;


import com.baidu.android.pushservice.PushMessageReceiver;
import com.bralatix.JavaBean.game.NotificationMessageBean;
import com.bralatix.MyInformation.NoteActivity;
import com.bralatix.ble.R;
import com.bralatix.club.ClubActivity;
import com.bralatix.util.AppConstants;
import com.bralatix.util.MyApplicationLike;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver
{
  static {
    MyPushMessageReceiver.class.getSimpleName();
  }

  @Override
  public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId)
  {
    new StringBuilder("onBind errorCode=").append(errorCode).append(" appid=").append(appId).append(" userId=").append(userId).append(" channelId=").append(channelId).append(" requestId=").append(requestId);

    // Only a successful bind (errorCode 0) records the binding, together with channelId. A failed
    // bind does not touch the stored state here.
    if (errorCode == 0)
    {
      ByteUtils.setPushBinding(context, true, channelId);
    }
  }

  @Override
  public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
    new StringBuilder("onDelTags errorCode=").append(errorCode).append(" sucessTags=").append(successTags).append(" failTags=").append(failTags).append(" requestId=").append(requestId);
  }

  @Override
  public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
    new StringBuilder("onListTags errorCode=").append(errorCode).append(" tags=").append(tags);
  }

  @Override
  public void onMessage(Context context, String message, String customContentString) {
    new StringBuilder("透传消息 message=\"").append(message).append("\" customContentString=").append(customContentString);

    // These defaults apply when the message is empty, is not JSON, or lacks a key: messageFrom 1
    // and empty title, description and id.
    String id = "";
    int messageFrom = 1;
    String title = "";
    String description = "";

    if (!TextUtils.isEmpty(message)) {
      try {
        // Expected input is an object with optional title and description strings and an optional
        // custom_content object holding an int messageFrom and a string id.
        JSONObject messageJson = new JSONObject(message);

        if (messageJson.has("title")) {
          title = messageJson.getString("title");
        }
        if (messageJson.has("description")) {
          description = messageJson.getString("description");
        }
        if (messageJson.has("custom_content")) {
          JSONObject customContent = messageJson.getJSONObject("custom_content");
          if (customContent.has("messageFrom")) {
            messageFrom = customContent.getInt("messageFrom");
          }
          if (customContent.has("id")) {
            id = customContent.getString("id");
          }
        }

      } catch (JSONException e) {
        e.printStackTrace();
        // On a parse error only id is reset. Title, description and messageFrom keep whatever was
        // read before the failure, so a partial parse still drives the branches below.
        id = "";
      }

    }

    // The note screen currently shown decides how the message is announced
    if (AppConstants.currentPage == 1) {
      // Page 1 posts a bare notification under id 1 carrying only default alerts, and only for
      // messageFrom 1. The same message also sends the list screen a broadcast with the title as
      // fromUserName.
      NotificationManager notificationManager = (NotificationManager)context.getApplicationContext().getSystemService("notification");
      Notification notification = new Notification();
      // A new Notification starts with defaults at 0, and each OR keeps the earlier bits, so the
      // three lines combine into sound, vibration and lights.
      notification.defaults = (Notification.DEFAULT_SOUND | notification.defaults);
      notification.defaults = (Notification.DEFAULT_VIBRATE | notification.defaults);
      notification.defaults = (Notification.DEFAULT_LIGHTS | notification.defaults);
      if (messageFrom == 1) {
        notificationManager.notify(1, notification);
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.bralatix.ble.push.note.list");
        broadcastIntent.putExtra("fromUserName", title);
        context.getApplicationContext().sendBroadcast(broadcastIntent);
      }
    } else if (AppConstants.currentPage == 2) {
      // Page 2 posts the alert (sound and lights, no vibration) for every message source, but only
      // messageFrom 1 triggers the broadcast to the dialogue screen.
      NotificationManager notificationManager = (NotificationManager)context.getApplicationContext().getSystemService("notification");
      Notification notification = new Notification();
      notification.defaults = (Notification.DEFAULT_SOUND | notification.defaults);
      notification.defaults = (Notification.DEFAULT_LIGHTS | notification.defaults);
      notificationManager.notify(1, notification);
      if (messageFrom == 1) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.bralatix.ble.push.note.dialogue");
        context.getApplicationContext().sendBroadcast(broadcastIntent);
      }
    } else {
      // Any other page raises the new-message flag for every source, notifies the main screen for
      // messageFrom 1, and posts a full notification.
      AppConstants.hasNewMessage = true;
      if (messageFrom == 1) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.bralatix.ble.push.note.main");
        context.getApplicationContext().sendBroadcast(broadcastIntent);
      }

      NotificationManager notificationManager = (NotificationManager)context.getApplicationContext().getSystemService("notification");
      System.currentTimeMillis();
      Intent intent;
      // Only messageFrom 2 with a non-empty id opens ClubActivity. For example, messageFrom 2 with
      // an id cleared by a parse failure opens NoteActivity instead.
      if (messageFrom == 2 && (id != null) && (!id.equals(""))) {
        intent = new Intent();
        intent.setClass(context.getApplicationContext(), ClubActivity.class);
      } else {
        intent = new Intent();
        intent.setClass(context.getApplicationContext(), NoteActivity.class);
      }

      PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0);
      context.getApplicationContext().getSystemService("notification");
      Notification.Builder builder = new Notification.Builder(context.getApplicationContext());
      builder.setContentTitle(title).setContentText(description).setContentIntent(pendingIntent).setSmallIcon(R.drawable.notification_smallicon);
      // getNotification produces the same Notification that build() would, and the defaults are
      // then combined into it as above.
      Notification notification = builder.getNotification();
      notification.defaults = (Notification.DEFAULT_SOUND | notification.defaults);
      notification.defaults = (Notification.DEFAULT_VIBRATE | notification.defaults);
      notification.defaults = (Notification.DEFAULT_LIGHTS | notification.defaults);
      // Tapping removes the notification.
      notification.flags = (Notification.FLAG_AUTO_CANCEL | notification.flags);
      // Notification id 0 is reused, so each new message replaces the previous one. Pages 1 and 2
      // share id 1 instead.
      notificationManager.notify(0, notification);
    }
  }

  @Override
  public void onNotificationArrived(Context context, String title, String description, String customContent) {
    new StringBuilder("onNotificationArrived").append(title).append(description).append(customContent);
  }

  @Override
  public void onNotificationClicked(Context context, String title, String description, String customContent) {
    new StringBuilder("通知点击 title=\"").append(title).append("\" description=\"").append(description).append("\" customContent=").append(customContent);

    if (!TextUtils.isEmpty(customContent))
      try {
        JSONObject customJson = new JSONObject(customContent);
        if (customJson.isNull("mykey")) {
          customJson.getString("mykey");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    // This runs whether or not the JSON check above succeeded, and replaces the application-wide
    // notificationMessageBean.
    MyApplicationLike.getInstance().notificationMessageBean = MyApplicationLike.getInstance().mGson.fromJson(customContent, NotificationMessageBean.class);
  }

  @Override
  public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
    new StringBuilder("onSetTags errorCode=").append(errorCode).append(" sucessTags=").append(successTags).append(" failTags=").append(failTags).append(" requestId=").append(requestId);
  }

  @Override
  public void onUnbind(Context context, int errorCode, String requestId) {
    new StringBuilder("onUnbind errorCode=").append(errorCode).append(" requestId = ").append(requestId);

    // Mirrors onBind: a successful unbind marks the binding off and stores an empty channel id.
    if (errorCode == 0)
      ByteUtils.setPushBinding(context, false, "");
  }
}
