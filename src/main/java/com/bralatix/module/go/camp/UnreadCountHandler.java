/*
 * Reads unread counts from a JSON reply on the camp apply screen. On a code containing "N", it
 * stores messageCount as the note count. It stores the sum of shared-article comments and likes as
 * the message count. It then posts UpdateUnReadMessage(1) and broadcasts the user-info update
 * action.
 */
package com.bralatix.module.go.camp;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.bralatix.eventbus.UpdateUnReadMessage;
import com.bralatix.util.AppConstants;
import com.bralatix.util.http.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class UnreadCountHandler extends JsonResponseCallback {
    private CampApplyActivity activity;

    UnreadCountHandler(CampApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request error, Exception e) {
        new StringBuilder(" onFailure").append(e.toString());

    }

    @Override
    public final void onSuccess(JSONObject response) {
        // Set before parsing, so it is true even for an error code or malformed JSON.
        activity.friendsLoaded = true;
        try {
            String code = response.getString("code");
            response.getString("message");

            if (code.contains("N")) {
                response.toString();

                if (response.has("data")) {
                    JSONObject data = response.getJSONObject("data");
                    int messageCount = data.getInt("messageCount");
                    activity.userData.setNoteNum(messageCount);

                    // Message count only covers comments and likes on shared articles
                    int commentCount = 0;
                    // For example, 3 comments and 4 likes store a message count of 7. A missing
                    // key throws, which skips the event and the broadcast after the note count is
                    // already set.
                    commentCount += data.getInt("shareArticleCommentCount");
                    commentCount += data.getInt("shareArticleLikeCount");
                    activity.userData.setMessageNum(commentCount);
                }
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
