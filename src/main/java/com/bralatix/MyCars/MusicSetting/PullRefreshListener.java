/*
 * Turns pull gestures on the album list into background tasks on the fragment, creating a fresh
 * task for each gesture because an AsyncTask can run only once.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private MusicAlbumFragment fragment;

    PullRefreshListener(MusicAlbumFragment fragment) {
        this.fragment = fragment;
    }

    // Pull down: reload the first page
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Built as an inner instance of the given fragment, so the task works on that fragment's
        // state.
        this.fragment.new ReloadTask((byte) 0).execute(new Void[0]);
    }

    // Pull up: load the next page
    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.new LoadMoreTask((byte) 0).execute(new Void[0]);
    }
}
