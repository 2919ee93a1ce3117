package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ClubMemberRefreshListener implements PullToRefreshBase.e<ListView>
{
    private ClubMemberSearchFragment fragment;

    ClubMemberRefreshListener(ClubMemberSearchFragment paramClubMemberSearchFragment)
    {
        this.fragment = paramClubMemberSearchFragment;
    }

    public final void a()
    {
    }

    public final void b()
    {
        this.fragment.new ClubMemberRefreshTask().execute(new Void[0]);
    }
}
