/*
 * Click handler for one land rank row. It closes the rank popup if one exists, then opens the
 * information dialog for that row's user with the user's avatar, name and id.
 */
package com.bralatix.module.go;

import android.view.View;

import com.bralatix.JavaBean.game.GameLandRankData;

final class LandRankClickListener implements View.OnClickListener {
    private GameMapActivity.RankListAdapter host;
    private GameLandRankData.DataBean bean;

    LandRankClickListener(GameMapActivity.RankListAdapter host, GameLandRankData.DataBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The null check lets a click work even when no rank popup has been created.
        if (host.activity.rankPopup != null) {
            host.activity.rankPopup.dismiss();
        }
        host.activity.showInformationDialog(bean.getAvatar(), bean.getUserName(), bean.getUserId());
    }
}
