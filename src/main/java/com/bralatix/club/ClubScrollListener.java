/*
 * When the list stops scrolling, records in activity.initialized whether the last row is visible,
 * meaning the list sits at its bottom.
 */
package com.bralatix.club;

import android.widget.AbsListView;

/**
 * 滚动监听器，停止滚动时记录列表是否已到底部
 */
final class ClubScrollListener implements AbsListView.OnScrollListener {
    private ClubDialogActivity activity;

    ClubScrollListener(ClubDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state updates the flag, so it keeps its last value while a scroll or
            // fling is in progress.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // For example, with a count of 20, a last visible position of 19 sets the flag to
                // true, while 17 sets it to false.
                if (activity.listView.getRefreshableView().getLastVisiblePosition() >= activity.listView.getRefreshableView().getCount() - 1) {
                    activity.initialized = true;
                } else {
                    activity.initialized = false;
                }
                break;
        }
    }
}
