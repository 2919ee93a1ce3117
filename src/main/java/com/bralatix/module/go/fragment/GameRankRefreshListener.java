package com.bralatix.module.go.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the rank list. Only callback a starts a refresh, and b is ignored.
 */
final class GameRankRefreshListener implements PullToRefreshBase.e<ListView> {

    final GameRankFragment fragment;

    GameRankRefreshListener(GameRankFragment binding) {
        fragment = binding;
    }

    @Override
    public final void a() {
        new RefreshDelayTask(this).execute();
    }

    @Override
    public final void b() {
    }
}
