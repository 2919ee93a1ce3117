package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchResultRefreshListener implements PullToRefreshBase.e<ListView>
{
    private SearchResultFragment fragment;

    SearchResultRefreshListener(SearchResultFragment paramSearchResultFragment)
    {
        this.fragment = paramSearchResultFragment;
    }

    public final void a()
    {
    }

    public final void b()
    {
        this.fragment.new SearchResultRefreshTask().execute(new Void[0]);
    }
}
