/*
 * Tracks whether the list rests at its bottom. When scrolling stops, refreshEnabled becomes true
 * only if the last row is visible, and other scroll states leave it unchanged.
 * LoadMessagesCallback reads the flag to decide whether to auto-scroll.
 */
package com.bralatix.module.go.camp;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    private CampDialogActivity activity;

    ListScrollListener(CampDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // For example, with 20 rows a last visible position of 19 gives 19 >= 19, which is
                // true, while stopping at 15 gives false.
                if (activity.listView.getRefreshableView().getLastVisiblePosition() >= activity.listView.getRefreshableView().getCount() - 1) {
                    activity.refreshEnabled = true;
                    return;
                }
                activity.refreshEnabled = false;
                break;
        }
    }
}
