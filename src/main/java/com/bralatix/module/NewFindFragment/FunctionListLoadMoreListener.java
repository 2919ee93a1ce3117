package com.bralatix.module.NewFindFragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.a_2;

final class FunctionListLoadMoreListener implements a_2 {

    private FunctionListActivity activity;

    FunctionListLoadMoreListener(FunctionListActivity functionListActivity) {
        this.activity = functionListActivity;
    }

    /**
     * Loads currentPage unchanged. Only the success callback advances it, so a failed request asks
     * for the same page again.
     */
    @Override // com.scwang.smartrefresh.layout.d.a_2
    public final void b(h refreshLayout) {
        this.activity.mLayoutRecyclerviewRefresh.c(1000);
        FunctionListActivity functionListActivity = this.activity;
        functionListActivity.loadPage(functionListActivity.currentPage);
    }
}
