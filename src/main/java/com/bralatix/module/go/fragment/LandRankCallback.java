/*
 * Handles the land rank response for a GameRankFragment. On success it hides the progress layout
 * and parses the JSON into landRankData. For the current user's entry it stores the land count and
 * rank in rankInfo, caches rankInfo as JSON and shows both values, then refreshes the list
 * adapter. On failure it calls loadLandRank again, but only while the fragment's resumed flag is
 * set.
 */
package com.bralatix.module.go.fragment;

import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameLandRankData;
import com.zhy.http.okhttp.callback.StringCallback;

final class LandRankCallback extends StringCallback {

    private GameRankFragment fragment;

    LandRankCallback(GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final String response) {
        fragment.progressLayout.setVisibility(View.GONE);
        String tag = fragment.tag;
        fragment.landRankData = fragment.gson.fromJson(response, GameLandRankData.class);
        // Every entry is scanned with no break, so a repeated user entry overwrites rankInfo with
        // the later values.
        for (int i = 0; i < fragment.landRankData.getData().size(); i++) {
            GameLandRankData.DataBean data = fragment.landRankData.getData().get(i);
            // This compares against userData only when user data is loaded; otherwise the entry
            // is skipped.
            if (fragment.userData != null && data.getUserId() == fragment.userData.getUserId()) {
                fragment.rankInfo.land = data.getNum();
                fragment.rankInfo.landRank = data.getRanking();
                if (fragment.userData != null) {
                    fragment.cacheHelper.saveGameRankInformation(fragment.userData.getUserId(), fragment.gson.toJson(fragment.rankInfo));
                }
                fragment.mTvInformationRankLand.setText(fragment.rankInfo.landRank + "");
                fragment.mTvInformationLand.setText(fragment.rankInfo.land + "");
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Request request, Exception e) {
        // A failure while the fragment is not resumed is dropped; otherwise the request is issued
        // again immediately.
        if (!fragment.resumed) {
            return;
        }
        fragment.loadLandRank();
    }
}
