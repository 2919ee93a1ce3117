/*
 * Debounced click listener for the reward entry that forwards the view to onViewClicked; the same
 * method also receives the like view, so the view argument identifies which was tapped.
 */
package com.bralatix.Recordroute;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 打赏事件防抖动监听
 */

final class RewardDebounceClickListener extends DebouncingOnClickListener {
    private RoutesDetailActivity activity;

    RewardDebounceClickListener(RoutesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
