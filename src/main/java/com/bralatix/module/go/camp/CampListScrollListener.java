/*
 * Starts paging of the camp search list when scrolling stops with the last row on screen. A load
 * starts only if none is running and the list already holds at least one full page, measured by
 * pageSize.
 */
package com.bralatix.module.go.camp;

import android.widget.AbsListView;

/**
 * 列表scroll监听
 */
final class CampListScrollListener implements AbsListView.OnScrollListener {

    private SearchCampActivity activity;

    CampListScrollListener(SearchCampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        synchronized (this) {
            // 滚动停止且最后一项可见时加载更多
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                if (activity.isLoading) {
                    return;
                }
                // isLoading is set only when a load-more task starts; the load-more callbacks reset it.
                //更新列表
                if (activity.camps.size() >= activity.pageSize) {
                    activity.isLoading = true;
                    activity.new SearchLoadMoreTask().execute();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }
}
