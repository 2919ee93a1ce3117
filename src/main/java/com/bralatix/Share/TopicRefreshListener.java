package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Starts a new task on the activity for each pull gesture: a() refreshes the topic list and b()
 * loads the next page.
 */
final class TopicRefreshListener implements PullToRefreshBase.e<ListView> {

    private TopicActivity activity;

    TopicRefreshListener(TopicActivity topicActivity) {
        activity = topicActivity;
    }

    @Override
    public final void a() {
        // A new task object is created on every call, because an AsyncTask instance can execute
        // only once.
        activity.new RefreshTopicTask().execute();
    }

    @Override
    public final void b() {
        activity.new LoadMoreTopicTask().execute();
    }
}
