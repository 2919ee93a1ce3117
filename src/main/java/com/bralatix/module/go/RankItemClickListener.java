/*
 * Click handler for one user rank row. It closes the rank popup if one exists, then opens the
 * information dialog for that row's avatar, name and user id.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameRankList;

final class RankItemClickListener implements View.OnClickListener {
    private GameMapActivity.RankListAdapter host;
    private GameRankList.RankList rank;

    RankItemClickListener(GameMapActivity.RankListAdapter host, GameRankList.RankList rank) {
        this.host = host;
        this.rank = rank;
    }

    @Override
    public void onClick(View v) {
        if (host.activity.rankPopup != null) {
            host.activity.rankPopup.dismiss();
        }
        // userId is stored as a string and parsed here; a non-numeric value makes Integer.parseInt
        // throw NumberFormatException.
        host.activity.showInformationDialog(rank.avatar, rank.userName, Integer.parseInt(rank.userId));
    }
}
