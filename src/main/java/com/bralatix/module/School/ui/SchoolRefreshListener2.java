/*
 * Reacts to pulls on SchoolActivity's list. A pull down starts a new thread running
 * DelayedRefreshTask, and a pull up starts one running SchoolDelayedLoadTask, so neither callback
 * blocks the UI thread.
 */
package com.bralatix.module.School.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SchoolRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new Thread(new DelayedRefreshTask(this)).start();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new Thread(new SchoolDelayedLoadTask(this)).start();
    }

    final SchoolActivity activity;

    SchoolRefreshListener2(SchoolActivity activityRef) {this.activity = activityRef;}
}
