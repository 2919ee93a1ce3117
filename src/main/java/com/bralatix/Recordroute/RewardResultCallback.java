package com.bralatix.Recordroute;

import com.bralatix.util.http.RequestCallback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

/**
 * 打赏结果回调：显示服务器消息并重新加载路线详情（打赏列表）
 */
final class RewardResultCallback extends RequestCallback {
    private RoutesDetailActivity activity;

    RewardResultCallback(RoutesDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        activity.progressLayout.setVisibility(View.GONE);
        showResponseMessage(response);
        activity.loadRouteInfo();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }
}
