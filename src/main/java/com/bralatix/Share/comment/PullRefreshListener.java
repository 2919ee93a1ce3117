/*
 * Maps the list's two pull gestures to the activity's inner tasks: pulling down starts a new
 * RefreshTask and pulling up a new LoadMoreTask, each created through the activity instance and
 * executed at once.
 */
package com.bralatix.Share.comment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Description 评论列表下拉和拉起回调
 */
final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private CommentListActivity activity;

    PullRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshTask().execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}
