/*
 * Request callback that parses the reward-amount list reply with the activity's Gson and stores it
 * in rewardMoneyList, where the reward send button reads it. onStart and onError do nothing, so
 * after a failure the previously loaded list stays.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.http.RequestCallback;

import android.content.Context;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;

/**
 * 打赏列表加载回调功能类
 */
final class RewardLoadCallback extends RequestCallback {
    private RoutesDetailActivity activity;

    RewardLoadCallback(RoutesDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        // 成功
        activity.rewardMoneyList = activity.gson.fromJson(response, SchoolCourseRewardMoneyList.class);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
        // 加载失败
    }
}
