package com.bralatix.module.NewFindFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class FunctionListRefreshListener implements OnRefreshListener {

    private FunctionListActivity activity;

    FunctionListRefreshListener(FunctionListActivity functionListActivity) {
        this.activity = functionListActivity;
    }

    /**
     * Pull to refresh sets currentPage to 0 before loading. The callback then treats the result as
     * a first page and rebuilds the list.
     */
    @Override // com.scwang.smartrefresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        this.activity.mLayoutRecyclerviewRefresh.finishRefresh(1000);
        this.activity.currentPage = 0;
        this.activity.loadPage(this.activity.currentPage);
    }
}
