package com.bralatix.module.NewFindFragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

final class FunctionListLoadMoreListener implements OnLoadmoreListener {

    private FunctionListActivity activity;

    FunctionListLoadMoreListener(FunctionListActivity functionListActivity) {
        this.activity = functionListActivity;
    }

    /**
     * Loads currentPage unchanged. Only the success callback advances it, so a failed request asks
     * for the same page again.
     */
    @Override // com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
    public final void onLoadmore(RefreshLayout refreshLayout) {
        this.activity.mLayoutRecyclerviewRefresh.finishLoadmore(1000);
        this.activity.loadPage(this.activity.currentPage);
    }
}
