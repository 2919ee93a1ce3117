/*
 * Connects the member list's pull-to-refresh gestures to the fragment: pulling up from the end
 * starts a ClubMemberRefreshTask, which asks for the next page.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ClubMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    private ClubMemberSearchFragment fragment;

    ClubMemberRefreshListener(ClubMemberSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Pull-down does nothing; the fragment only ever sets the list to pull-from-end or disabled.
     */
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
    }

    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.fragment.new ClubMemberRefreshTask().execute(new Void[0]);
    }
}
