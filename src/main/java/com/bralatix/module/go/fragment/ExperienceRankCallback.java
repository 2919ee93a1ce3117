/*
 * Handles the experience rank response for a GameRankFragment by reading and writing the
 * fragment's fields directly. On success it hides the progress layout and parses the JSON into the
 * fragment's rankList. It copies the current user's entry into rankInfo, two text views and the
 * rank cache, then refreshes the list adapter. On failure it hides the progress layout and shows a
 * network-failure toast.
 */
package com.bralatix.module.go.fragment;

import android.view.View;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.game.GameRankList;
import com.bralatix.ble.R;
import com.zhy.http.okhttp.callback.StringCallback;

final class ExperienceRankCallback extends StringCallback {

    /**
     * Fragment whose views, gson, rank data and cache this callback updates; set once at
     * construction.
     */
    private GameRankFragment fragment;

    ExperienceRankCallback(GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final String response) {
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.rankList = fragment.gson.fromJson(response, GameRankList.class);
        // The loop does not stop at a match, so if the user appears twice the last entry wins and
        // the cache is written once per match. userId, experience and ranking arrive as strings;
        // for example "1500" becomes 1500 through parseInt, which throws on text that is not a
        // number.
        for (int i = 0; i < fragment.rankList.data.size(); i++) {
            GameRankList.RankList rankList = fragment.rankList.data.get(i);
            if (fragment.userData != null && Integer.parseInt(rankList.userId) == fragment.userData.getUserId()) {
                fragment.rankInfo.experience = Integer.parseInt(rankList.experience);
                fragment.rankInfo.experienceRank = Integer.parseInt(rankList.ranking);
                fragment.tvInformationRankExperience.setText(fragment.rankInfo.experienceRank + "");
                fragment.mTvInformationExperience.setText(fragment.rankInfo.experience + "");
                fragment.cacheHelper.saveGameRankInformation(fragment.userData.getUserId(), fragment.gson.toJson(fragment.rankInfo));
            }
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(Request request, Exception e) {
        fragment.progressLayout.setVisibility(View.GONE);
        Toast.makeText(fragment.getActivity(),fragment.getString(R.string.network_connect_fail),Toast.LENGTH_SHORT).show();
    }
}
