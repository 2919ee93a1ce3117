package com.bralatix.module.go;

import android.view.View;

import com.c.a.ab;
import com.bralatix.JavaBean.game.GameAttackMessageData;
import com.bralatix.JavaBean.game.GameStealMessageData;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Loads steal messages (type 1) or attack messages (type 2) and shows the hint button when the
 * newest message is unread.
 */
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
            this.activity.stealData = this.activity.gson.fromJson(json, GameStealMessageData.class);
            // A null parse result is replaced with an empty object; getData() on it must return a
            // list for the size check.
            if (this.activity.stealData == null) {
                this.activity.stealData = new GameStealMessageData();
            }

            // Only the first entry's isRead flag is checked.
            if (this.activity.stealData.getData().size() != 0 && this.activity.stealData.getData().get(0).getIsRead() == 0) {
                this.activity.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
                this.activity.stealData.setRead(false);
            }
        } else if (this.messageType == 2) {
            // Any type other than 1 or 2 is ignored.
            this.activity.attackData = this.activity.gson.fromJson(json, GameAttackMessageData.class);
            if (this.activity.attackData == null) {
                this.activity.attackData = new GameAttackMessageData();
            }

            if (this.activity.attackData.getData().size() != 0 && this.activity.attackData.getData().get(0).getIsRead() == 0) {
                this.activity.attackData.setRead(false);
                this.activity.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public final void onError(ab request, Exception e) {
        // A failed request is retried through access$6300 only while visible. Every failure
        // retries with no limit.
        if (this.activity.isVisible) {
            GameMapActivity.access$6300(this.activity, this.messageType, this.index);
        }

    }
}
