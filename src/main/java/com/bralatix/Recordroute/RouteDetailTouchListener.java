/*
 * Touch listener that, on every touch event, tells the scroll view it may intercept touches again.
 */
package com.bralatix.Recordroute;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动监听
 */
final class RouteDetailTouchListener implements View.OnTouchListener {
    private RoutesDetailActivity activity;

    RouteDetailTouchListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // 使外部的ScrollView可以继续拖动，否则内部地图部分一拖 ScrollView就不动了
        activity.scrollView.requestDisallowInterceptTouchEvent(false);
        // Returning true consumes the event, so the touched view's own onTouchEvent is not called.
        return true;
    }
}
