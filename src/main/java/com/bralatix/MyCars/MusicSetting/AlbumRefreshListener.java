/*
 * Wires the pull-to-refresh list to the fragment. A pull from the top starts a new RefreshTask
 * each time, because an AsyncTask can run only once; pull-up does nothing, which matches the
 * PULL_FROM_START mode.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AlbumRefreshListener
  implements PullToRefreshBase.OnRefreshListener2<ListView>
{
  private AlbumListFragment fragment;

  AlbumRefreshListener(AlbumListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
  {
    this.fragment.new RefreshTask().execute(new Void[0]);
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
  {
  }
}
