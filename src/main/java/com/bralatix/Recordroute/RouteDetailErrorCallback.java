/*
 * Request callback for a route action on the detail screen. When the request starts it hides the
 * progress overlay and scrolls to the reward button. On success it shows the reply's message as a
 * toast and reloads the route info; errors do nothing.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.http.RequestCallback;

import android.content.Context;
import android.view.View;

import com.bralatix.JavaBean.ErrorNodeMessage;
import com.bralatix.module.go.helper.ToastUtil;

/**
 * 路线操作请求回调类
 */
final class RouteDetailErrorCallback extends RequestCallback {
    private RoutesDetailActivity activity;

    RouteDetailErrorCallback(RoutesDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        ErrorNodeMessage errorNodeMessage = activity.gson.fromJson(response, ErrorNodeMessage.class);
        ToastUtil.showToast(activity, errorNodeMessage.message);
        // The reload happens for every reply that parses, whatever message it carries.
        activity.loadRouteInfo();
    }

    @Override
    public final void onError(com.squareup.okhttp.Request request) {
    }

    @Override
    public final void onStart() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.scrollView.smoothScrollTo(0, activity.rewardButton.getTop());
    }
}
