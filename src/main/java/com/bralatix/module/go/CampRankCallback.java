/*
 * Loads the camp ranking into the activity. A successful reply replaces campRankList and refreshes
 * rankAdapter if it exists, while a failure calls loadSystemNotices, but only when the activity is
 * visible.
 */
package com.bralatix.module.go;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameCampRankList;
import com.bralatix.util.http.RequestCallback;

final class CampRankCallback extends RequestCallback {
    private GameMapActivity activity;

    CampRankCallback(GameMapActivity gameMapActivity, Context context) {
        super(context);
        this.activity = gameMapActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(String json) {
        this.activity.campRankList = this.activity.gson.fromJson(json, GameCampRankList.class);
        // The new list is stored even when no adapter exists yet.
        if (this.activity.rankAdapter != null) {
            this.activity.rankAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onError(Request request) {
        if (this.activity.isVisible) {
            this.activity.loadSystemNotices();
        }

    }
}
