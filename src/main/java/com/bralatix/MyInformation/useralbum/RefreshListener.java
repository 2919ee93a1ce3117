/*
 * Connects the pull-to-refresh list to UserAlbumFragment. Pulling down clears the fragment's
 * rankList and runs a new RefreshTask, and pulling up runs a new LoadTask.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private UserAlbumFragment fragment;

    RefreshListener(UserAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.rankList.clear();
        // RefreshTask is an inner class, so it is created through the fragment instance. LoadTask
        // is a static nested class and needs no instance.
        fragment.new RefreshTask().execute();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        new UserAlbumFragment.LoadTask().execute();
    }
}
