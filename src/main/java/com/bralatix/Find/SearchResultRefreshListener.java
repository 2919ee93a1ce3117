/*
 * Connects the share list's pull-to-refresh gestures to SearchResultFragment: a pull-up from the
 * end starts a SearchResultRefreshTask for the next page.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    private SearchResultFragment fragment;

    SearchResultRefreshListener(SearchResultFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Pull-down does nothing; the fragment only sets the list to pull-from-end or disabled.
     */
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.fragment.new SearchResultRefreshTask().execute(new Void[0]);
    }
}
