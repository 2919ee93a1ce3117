package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 相册刷新列表监听器
 */
final class RefreshListener2 implements PullToRefreshBase.e<ListView> {
    private AlbumActivity activity;

    RefreshListener2(AlbumActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull down starts a new RefreshTask and pull up starts a LoadMoreTask; every gesture creates
     * a new task.
     */
    @Override
    public final void a() { // 下拉刷新
        activity.new RefreshTask().execute();
    }

    @Override
    public final void b() { // 上拉加载
        activity.new LoadMoreTask().execute();
    }
}
