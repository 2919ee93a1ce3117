/*
 * On pull-to-refresh, silently reloads the fragment's activity list using its current page, page
 * size and the search box text as the filter.
 */
package com.bralatix.module.Activity;

import com.bralatix.HttpConnect.Api.ActivityApiManager;

final class ActivityRefreshListener2 implements com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
    private MyActivityFragment fragment;

    ActivityRefreshListener2(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout)
    {
        fragment.sendRequestSilently(ActivityApiManager.getMyActivityList(fragment.page, fragment.pageSize, fragment.edtSearch.getText().toString()));
    }
}
