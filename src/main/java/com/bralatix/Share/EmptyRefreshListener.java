/*
 * Ignores every pull event from a pull-to-refresh list view, whatever its state or direction.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 不做任何处理的下拉刷新监听
 */
final class EmptyRefreshListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    @Override
    public final void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
    }
}
