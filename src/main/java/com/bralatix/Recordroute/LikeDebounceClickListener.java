/*
 * Debounced click listener that forwards the clicked view to the activity's onViewClicked; the
 * DebouncingOnClickListener base ignores repeat clicks that arrive before it re-enables itself.
 */
package com.bralatix.Recordroute;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 点赞事件防抖动监听
 */

final class LikeDebounceClickListener extends DebouncingOnClickListener {
    private RoutesDetailActivity activity;

    LikeDebounceClickListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
