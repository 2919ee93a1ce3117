/*
 * Handles the unread-count reply for a BaseActivity2: stores note and message counts in the
 * activity's userInfo, then announces the update through EventBus and a broadcast.
 */
package com.bralatix.util;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.eventbus.UpdateUnReadMessage;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class UnreadCountCallback extends JsonResponseCallback {
    private BaseActivity2 host;

    UnreadCountCallback(BaseActivity2 activity) {
        this.host = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Called first, on success and on error alike, so the activity's request state ends even
        // if parsing throws.
        BaseActivity2.finishUnreadCountRequest(host);

        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.contains("")) {
                response.toString();
                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    int noteNum = data.getInt("messageCount");
                    host.userInfo.setNoteNum(noteNum);
                    int messageNum = 0;
                    // The message count sums comments and likes: 3 comments and 5 likes give 8.
                    messageNum += data.getInt("shareArticleCommentCount");
                    messageNum += data.getInt("shareArticleLikeCount");
                    host.userInfo.setMessageNum(messageNum);
                }

                UpdateUnReadMessage updateUnReadMessage = new UpdateUnReadMessage(1);
                EventBus.getDefault().post(updateUnReadMessage);

                Intent myIntent = new Intent();
                myIntent.setAction(AppConstants.ACTION_UPDATE_USER_INFO);
                host.sendBroadcast(myIntent);
            } else if (code.contains("")) {

            }
        } catch (Exception e) {
            // A missing or non-integer count throws into this catch, so neither the event nor the
            // broadcast is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Request ex, Exception httpException) {
        BaseActivity2.finishUnreadCountRequest(host);
    }
}
