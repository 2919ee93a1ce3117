package com.bralatix.Recordroute;

import android.content.Context;

import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.util.HttpManager;

/**
 * 打赏列表加载回调功能类
 */
final class RewardLoadCallback extends HttpManager.RequestCallback {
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
    public final void onError(com.c.a.ab request) {
        // 加载失败
    }
}
