/*
 * Starts loading the next page of search results when scrolling stops with the last item visible
 * and no load is running.
 */
package com.bralatix.club;

import android.widget.AbsListView;

final class SearchClubScrollListener implements AbsListView.OnScrollListener {
    private SearchClubActivity activity;

    SearchClubScrollListener(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        synchronized (this) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // loading is set before the size check. With fewer than pageSize clubs, which
                // means a short last page, it stays true and scrolling starts no further loads.
                if (view.getLastVisiblePosition() == view.getCount() - 1
                        && !activity.loading) {
                    activity.loading = true;

                    if (activity.clubs.size() >= activity.pageSize) {
                        activity.new RefreshTask().execute();
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
