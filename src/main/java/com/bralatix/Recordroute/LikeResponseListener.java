/*
 * Volley success callback for a like or unlike request, built with the direction that was sent. On
 * a non-success code it only shows the server's message. On success it updates both like icons,
 * the routesInfo isLike flag and like count, and the like label text, so the model and the views
 * agree after the change.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.ble.R;
import com.bralatix.util.AppConstants;

/**
 * 点赞请求响应监听
 */
final class LikeResponseListener implements Response.Listener {
    private RoutesDetailActivity activity;
    /**
     * True when the request was a like and false for an unlike; it picks which branch runs on
     * success.
     */
    private boolean isLike;

    LikeResponseListener(RoutesDetailActivity activity, boolean isLike) {
        this.activity = activity;
        this.isLike = isLike;
    }

    @Override
    public final void onResponse(Object responseObject) {
        // The cast assumes the request was set to parse into a ResponseBean; any other type throws
        // ClassCastException.
        ResponseBean remData = (ResponseBean) responseObject;
        // The overlay is hidden before the code is checked, so it goes away whatever the outcome.
        activity.progressLayout.setVisibility(View.GONE);
        if (!remData.getCode().equals(AppConstants.SUCCESS_CODE)) {
            Toast.makeText(activity, remData.getMessage(), Toast.LENGTH_SHORT).show();
        }
        else {
            if (isLike) {
                activity.likeButton.setImageResource(R.drawable.route_detail_like);
                activity.routesInfo.setIsLike(1);
                // like按钮响应
                activity.ivLike.setImageResource(R.drawable.button_activity_like);
                // The count is adjusted locally rather than reloaded; for example, 4 likes becomes
                // 5, and the label reads the like text followed by (5).
                activity.routesInfo.setLikeCount(activity.routesInfo.getLikeCount() + 1);
                activity.tvLikeAmount.setText(activity.getText(R.string.record_detail_like) + "(" + activity.routesInfo
                        .getLikeCount() + ")");
            }
            else {
                activity.likeButton.setImageResource(R.drawable.route_detail_no_like);
                activity.routesInfo.setIsLike(0);
                // like按钮响应
                activity.ivLike.setImageResource(R.drawable.button_activity_no_like);
                // Mirrors the like branch: 5 likes becomes 4, and the label shows (4).
                activity.routesInfo.setLikeCount(activity.routesInfo.getLikeCount() - 1);
                activity.tvLikeAmount.setText(activity.getText(R.string.record_detail_like) + "(" + activity.routesInfo
                        .getLikeCount() + ")");
            }
        }
    }
}
