package com.bralatix.Find;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ListLoadMoreListener implements PullToRefreshBase.c_2<ListView> {

    private TaskListFragment fragment;

    ListLoadMoreListener(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase.i arg0) {
        fragment.emptyLayout.setVisibility(View.GONE);
    }
}
