package com.bralatix.util;

import android.content.Intent;

import com.c.a.ab;
import com.bralatix.eventbus.UpdateUnReadMessage;
import com.bralatix.util.callback.JsonResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class UnreadCountCallback extends JsonResponseCallback {
    private CarListActivity host;

    UnreadCountCallback(CarListActivity activity) {
        this.host = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        CarListActivity.finishUnreadCountRequest(host);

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
                    messageNum += data.getInt("shareArticleCommentCount");
                    messageNum += data.getInt("shareArticleLikeCount");
                    host.userInfo.setMessageNum(messageNum);
                }

                UpdateUnReadMessage updateUnReadMessage = new UpdateUnReadMessage(1);
                EventBus.getDefault().post(updateUnReadMessage);

                Intent myIntent = new Intent();
                myIntent.setAction(AppConstants.broadcastAction);
                host.sendBroadcast(myIntent);
            } else if (code.contains("")) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ab ex, Exception httpException) {
        CarListActivity.finishUnreadCountRequest(host);
    }
}
