/*
 * Parses the reward-amount list response into the activity's rewardMoneyList and builds
 * rewardOptions from it. rewardOptions holds one display label per amount, in the same order, so
 * an index chosen among the labels maps back to the same entry in rewardMoneyList. Errors and
 * onFinish do nothing.
 */
package com.bralatix.module.School.ui;

import android.content.Context;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.ble.R;
import com.bralatix.util.http.RequestCallback;

/**
 * 查询打赏金额列表回调
 */
final class SchoolRewardMoneyCallback extends RequestCallback {

    private SchoolClassMainActivity activity;

    SchoolRewardMoneyCallback(SchoolClassMainActivity schoolClassMainActivity, Context context) {
        super(context);
        this.activity = schoolClassMainActivity;
    }

    @Override
    public final void onSuccess(String s) {
        // 查询成功
        this.activity.rewardMoneyList = this.activity.gson.fromJson(s, SchoolCourseRewardMoneyList.class);
        // An empty list yields an empty array. Each label is the amount followed by the ge and
        // le_bi strings, so an amount of 5 gives "5" and then those two resources.
        this.activity.rewardOptions = new String[this.activity.rewardMoneyList.getData().size()];
        for (int i = 0; i < this.activity.rewardMoneyList.getData().size(); i++) {
            activity.rewardOptions[i] = this.activity.rewardMoneyList.getData()
                    .get(i).getRewardMoney() + activity.getString(R.string.ge)
                    + activity.getString(R.string.le_bi);
        }
    }

    @Override
    public final void onError(com.squareup.okhttp.Request requestError) {

    }

    @Override
    public final void onFinish() {

    }
}
