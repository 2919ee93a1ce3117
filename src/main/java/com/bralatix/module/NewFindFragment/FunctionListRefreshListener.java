package com.bralatix.module.NewFindFragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.d.b_2;

final class FunctionListRefreshListener implements b_2 {

    private FunctionListActivity activity;

    FunctionListRefreshListener(FunctionListActivity functionListActivity) {
        this.activity = functionListActivity;
    }

    /**
     * Pull to refresh sets currentPage to 0 before loading. The callback then treats the result as
     * a first page and rebuilds the list.
     */
    @Override // com.scwang.smartrefresh.layout.d.b_2
    public final void a(h refreshLayout) {
        this.activity.mLayoutRecyclerviewRefresh.b(1000);
        this.activity.currentPage = 0;
        FunctionListActivity functionListActivity = this.activity;
        functionListActivity.loadPage(functionListActivity.currentPage);
    }
}
