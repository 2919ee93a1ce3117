/*
 * Confirms the reward picker: it closes the dialog, then sends a reward for the current course
 * using the amount at the adapter's selected position. Both rewardMoneyList, filled by
 * SchoolRewardMoneyCallback, and courseDetail must already be loaded, because both are read at
 * click time.
 */
package com.bralatix.module.School.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.module.School.adapter.RewardListAdapter;

/**
 * 点击确认按钮
 */
final class SchoolRewardPickDialogListener implements View.OnClickListener {

    private SchoolClassMainActivity activity;
    private AlertDialog dialog;
    private RewardListAdapter adapter;

    SchoolRewardPickDialogListener(SchoolClassMainActivity schoolClassMainActivity, AlertDialog customConfirmDialog, RewardListAdapter rewardListAdapter) {
        this.activity = schoolClassMainActivity;
        this.dialog = customConfirmDialog;
        this.adapter = rewardListAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        //进行打赏操作
        SchoolClassMainActivity.sendReward(activity, this.activity.rewardMoneyList.getData().get(this.adapter.getSelectedPosition()).getRewardMoney(), this.activity.courseDetail.getData().getCourseId());
    }
}
