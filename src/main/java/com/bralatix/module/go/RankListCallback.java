/*
 * Stores the parsed rank list on the activity and redraws the rank adapter when one exists. On
 * failure it calls loadMissionState, only while the activity is visible.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameRankList;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

final class RankListCallback extends StringCallback {
    private GameMapActivity activity;

    RankListCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        String string = (String) result;
        activity.rankList = activity.gson.fromJson(string, GameRankList.class);
        // The adapter may not exist yet; the redraw is then skipped, but the list stays stored.
        if (activity.rankAdapter != null) {
            activity.rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (activity.isVisible) {
            activity.loadMissionState();
        }
    }
}
