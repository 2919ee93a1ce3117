/*
 * Links the pull-to-refresh list to the activity: pulling down executes a new RefreshTask and
 * pulling up executes a new LoadMoreTask, both inner classes of TopicActivity.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private TopicActivity activity;

    TopicRefreshListener(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.new LoadMoreTask().execute();
    }
}
