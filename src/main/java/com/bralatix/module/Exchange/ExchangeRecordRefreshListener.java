/*
 * Load-more callback for ExchangeRecordActivity. It advances the activity's shared page counter
 * and then requests that page of 30 records through the activity's static helper.
 */
package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;

final class ExchangeRecordRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener {

    private ExchangeRecordActivity activity;

    ExchangeRecordRefreshListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page rises before the request, so the first load-more asks for page 2.
        activity.page++;
        ExchangeRecordActivity.requestNextPage(activity, ExchangeApiManager.getMyExchangeList(activity.page, 30));
    }
}
