/*
 * Stores the parsed land rank data on the activity and redraws the rank list if its adapter
 * exists. On failure it calls loadGameConfig, only while the activity is visible.
 */
package com.bralatix.module.go;

import com.bralatix.JavaBean.game.GameLandRankData;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

final class LandRankCallback extends StringCallback {
    private GameMapActivity activity;

    LandRankCallback(GameMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object result) {
        String body = (String) result;
        activity.landRankData = activity.gson.fromJson(body, GameLandRankData.class);
        // rankAdapter can still be null when the response arrives; the redraw is skipped, but the
        // data stays stored on the activity.
        if (activity.rankAdapter != null) {
            activity.rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        if (activity.isVisible) {
            activity.loadGameConfig();
        }
    }
}
