package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh callbacks: a() reloads the album, and b() runs only the placeholder task.
 */
final class RefreshListener implements PullToRefreshBase.e<ListView> {

    private UserAlbumFragment fragment;

    RefreshListener(UserAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.new AlbumLoadTask().execute();
    }

    @Override
    public final void b() {
        new UserAlbumFragment.DummyRefreshTask().execute();
    }
}
