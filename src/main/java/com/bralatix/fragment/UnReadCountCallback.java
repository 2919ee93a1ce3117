/*
 * Handles the server's unread-count reply. On a success code it stores the message count as the
 * note number, and the sum of the comment and like counts as the message number, in the activity's
 * user data. It then refreshes the note icon, posts an EventBus update and broadcasts a user-info
 * change.
 */
package com.bralatix.fragment;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.eventbus.UpdateUnReadMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class UnReadCountCallback extends JsonResponseCallback {
    private MainActivity activity;
    UnReadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception exception) {
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");

            if (code.contains("N")) {
                jsonObject.toString();
                // Without a data object the stored counts stay as they were, but the icon refresh,
                // the event and the broadcast still go out. A missing count key throws, and that
                // skips all of them.
                if (jsonObject.has("data")) {
                    JSONObject object = jsonObject.getJSONObject("data");
                    int noteNum = object.getInt("messageCount");
                    activity.userData.setNoteNum(noteNum);

                    int messageNum = object.getInt("shareArticleCommentCount");
                    // For example, 3 comments and 2 likes store a message number of 5.
                    messageNum += object.getInt("shareArticleLikeCount");

                    activity.userData.setMessageNum(messageNum);
                }
                activity.uiHandler.sendEmptyMessage(0);
                EventBus.getDefault().post(new UpdateUnReadMessage(1));
                Intent intent = new Intent();
                intent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                activity.sendBroadcast(intent);
            } else if (code.contains("E")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
