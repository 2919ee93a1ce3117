/*
 * Loads one kind of map message and shows the mission hint button when the newest message is
 * unread. messageType 1 parses the reply as steal messages and type 2 as attack messages, and the
 * result is stored on the activity. Any other value is ignored. On failure, the request goes back
 * to the activity with the same type and index.
 */
package com.bralatix.module.go;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.zhy.http.okhttp.callback.StringCallback;

final class MessageHintCallback extends StringCallback {
    private GameMapActivity activity;
    private int messageType;
    private int index;

    MessageHintCallback(GameMapActivity gameMapActivity, int messageType, int index) {
        this.activity = gameMapActivity;
        this.messageType = messageType;
        this.index = index;
    }

    @Override
    public final void onResponse(Object response) {
        String json = (String) response;
        if (this.messageType == 1) {
            this.activity.stealMessageData = this.activity.gson.fromJson(json, GameStealMessageData.class);
            // A null parse result is replaced by an empty object, so the checks below have an
            // instance to call getData on.
            if (this.activity.stealMessageData == null) {
                this.activity.stealMessageData = new GameStealMessageData();
            }

            // Only entry 0 is checked: if that first entry is unread (isRead 0), the hint is shown
            // and the whole set is marked not read.
            if (this.activity.stealMessageData.getData().size() != 0 && this.activity.stealMessageData.getData().get(0).getIsRead() == 0) {
                this.activity.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                this.activity.stealMessageData.setRead(false);
            }
        } else if (this.messageType == 2) {
            this.activity.attackMessageData = this.activity.gson.fromJson(json, GameAttackMessageData.class);
            if (this.activity.attackMessageData == null) {
                this.activity.attackMessageData = new GameAttackMessageData();
            }

            if (this.activity.attackMessageData.getData().size() != 0 && this.activity.attackMessageData.getData().get(0).getIsRead() == 0) {
                this.activity.attackMessageData.setRead(false);
                this.activity.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onError(Request request, Exception e) {
        // A failed request is retried through GameMapActivity.sendMapAction only while visible. Every failure
        // retries with no limit.
        if (this.activity.isVisible) {
            this.activity.sendMapAction(this.messageType, this.index);
        }

    }
}
