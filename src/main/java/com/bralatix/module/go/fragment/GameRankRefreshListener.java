package com.bralatix.module.go.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the rank list. Only a pull down starts a refresh; a pull up is ignored.
 */
final class GameRankRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GameRankFragment fragment;

    GameRankRefreshListener(GameRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new RefreshDelayTask(this).execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
