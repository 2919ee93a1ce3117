/*
 * Hides TaskListFragment's empty-list notice as soon as the user pulls the list, whatever the pull
 * state or direction; TaskListResponseListener2 shows it again when a fresh result is empty.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ListLoadMoreListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    private TaskListFragment fragment;

    ListLoadMoreListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        fragment.emptyLayout.setVisibility(View.GONE);
    }
}
