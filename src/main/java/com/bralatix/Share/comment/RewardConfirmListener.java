/*
 * Confirm-button listener for the reward dialog. It closes the dialog and asks the activity to
 * reward the amount the user selected in the reward list.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.module.School.adapter.RewardListAdapter;

final class RewardConfirmListener implements View.OnClickListener {

    private AlertDialog           dialog;
    private RewardListAdapter     adapter;

    private CommentListActivity   activity;

    RewardConfirmListener(CommentListActivity activity, AlertDialog dialog, RewardListAdapter adapter) {
        this.activity = activity;
        this.dialog   = dialog;
        this.adapter  = adapter;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The amount is the entry at the adapter's selected position in activity.rewardMoneyList,
        // so that position must index into the list's data.
        activity.reward(activity.rewardMoneyList.getData().get(adapter.getSelectedPosition()).getRewardMoney());
    }
}
