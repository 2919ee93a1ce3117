/*
 * Click handler for one camp rank row that opens the camp detail screen for the camp held by that
 * row.
 */
package com.bralatix.module.go;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.game.GameCampRankList;
import com.bralatix.module.go.camp.CampDetailActivity;

final class CampRankClickListener implements View.OnClickListener {
    private GameMapActivity.RankListAdapter host;
    private GameCampRankList.DataBean bean;


    CampRankClickListener(GameMapActivity.RankListAdapter host, GameCampRankList.DataBean bean) {
        this.host = host;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, CampDetailActivity.class);
        // The id goes in as a string extra under "campId", built by concatenation, so camp id 12
        // is sent as "12".
        intent.putExtra("campId", "" + (bean.getCampId()));
        host.activity.startActivity(intent);
    }
}
