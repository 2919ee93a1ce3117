/*
 * Loads the reward list for the activity: the loading view is hidden when the request starts, and
 * the body is parsed with the activity's gson into rewardMoneyList. A non-null result is shown
 * through showRewardList; otherwise the same body is parsed as an error message and its text
 * toasted. Request errors are ignored.
 */
package com.bralatix.Share.comment;

import android.content.Context;
import android.view.View;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.JavaBean.School.SchoolCourseRewardMoneyList;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.http.RequestCallback;

/**
 * Description 获取到打赏列表回调
 */
final class RewardListCallback extends RequestCallback {
    private CommentListActivity activity;

    RewardListCallback(CommentListActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    public void onStart() {
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String s) {
        activity.rewardMoneyList = activity.gson.fromJson(s, SchoolCourseRewardMoneyList.class);
        if (null != activity.rewardMoneyList) {
            activity.showRewardList();
        } else {
            ErrorNodeMessage errorNodeMessage = activity.gson.fromJson(s, ErrorNodeMessage.class);
            if (null != errorNodeMessage) {
                ToastUtil.showToast(activity, errorNodeMessage.message);
            }
        }
    }

    @Override
    public void onError(Request error) {

    }
}
