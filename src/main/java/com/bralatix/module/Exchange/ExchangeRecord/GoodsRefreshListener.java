/*
 * On each load-more gesture, advances the fragment's page number and requests that page of 30
 * goods records. The fragment appends the result in onDataLoaded.
 */
package com.bralatix.module.Exchange.ExchangeRecord;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

final class GoodsRefreshListener implements OnLoadmoreListener {
    private ExchangeRecordForGoodsFragment fragment;

    GoodsRefreshListener(ExchangeRecordForGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The increment happens before the request, so the first load-more asks for page 2.
        fragment.pageIndex++;
        fragment.sendRequest(ExchangeApiManager.getMyExchangeList(fragment.pageIndex, 30));
    }
}
