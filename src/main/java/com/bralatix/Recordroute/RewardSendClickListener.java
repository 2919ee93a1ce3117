/*
 * Send button of the reward dialog: it closes the dialog, then sends the reward amount at the
 * adapter's selected position for the current route's id.
 */
package com.bralatix.Recordroute;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatix.module.School.adapter.RewardListAdapter;

/**
 * 打赏点击事件监听
 */
final class RewardSendClickListener implements View.OnClickListener {
    private RoutesDetailActivity activity;
    private AlertDialog dialog;
    private RewardListAdapter adapter;

    RewardSendClickListener(RoutesDetailActivity activity, AlertDialog dialog, RewardListAdapter adapter) {
        this.activity = activity;
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // 关闭Dialog
        dialog.dismiss();
        // The selected position indexes rewardMoneyList's data, so the list must already be loaded
        // and the position in range, or the lookup throws.
        RoutesDetailActivity.sendReward(activity, activity.rewardMoneyList.getData().get(adapter.getSelectedPosition()).getRewardMoney
                (), activity.routesInfo.getRouteId());
    }
}
