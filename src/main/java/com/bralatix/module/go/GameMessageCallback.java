/*
 * Loads the system message list from the response, falling back to an empty list when parsing
 * yields null. If the newest entry at index 0 is unread, it shows the mission hint button and
 * marks the list unread. The list is then cached as JSON under the current user id, and errors are
 * ignored.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameSystemMessageList;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

final class GameMessageCallback extends StringCallback {
    private GameMapActivity activity;

    GameMessageCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Request request, Exception e) {
    }

    @Override
    public final void onResponse(Object result) {
        String string = (String) result;
        activity.systemMessages = activity.gson.fromJson(string, GameSystemMessageList.class);
        if (activity.systemMessages == null) {
            activity.systemMessages = new GameSystemMessageList();
        }
        // Only the first entry is checked, so an unread message further down leaves the hint
        // hidden.
        if (activity.systemMessages.data.size() != 0 &&
                activity.systemMessages.data.get(0).isRead == 0) {
            activity.ibtGameMapMissionHint.setVisibility(View.VISIBLE);
            activity.systemMessages.setRead(false);
        }
        activity.userCache.saveSystemMessage(activity.userData.getUserId(), activity.gson.toJson(activity.systemMessages));
    }
}
