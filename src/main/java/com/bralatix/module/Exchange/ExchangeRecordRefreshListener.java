package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;

final class ExchangeRecordRefreshListener implements com.scwang.smartrefresh.layout.d.a_2 {

    private ExchangeRecordActivity activity;

    ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        activity.page++;
        ExchangeRecordActivity.requestNextPage(activity, ExchangeApiManager.getMyExchangeList(activity.page, 30));
    }
}
