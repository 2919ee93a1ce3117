/*
 * Click listener that toggles the like: it asks toggleLike to like when the route's isLike flag is
 * not 1, and to unlike otherwise.
 */
package com.bralatix.Recordroute;

import android.view.View;

/**
 * 点赞事件监听
 */
final class LikeClickListener implements View.OnClickListener {
    private RoutesDetailActivity activity;

    LikeClickListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 切换点赞状态
        activity.toggleLike(activity.routesInfo.getIsLike() != 1);
    }
}
