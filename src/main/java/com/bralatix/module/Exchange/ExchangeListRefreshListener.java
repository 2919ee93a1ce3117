/*
 * Loads the next page of ExchangeListActivity's goods when the refresh layout asks for more, using
 * the activity's category, page size and car-type filter.
 */
package com.bralatix.module.Exchange;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

final class ExchangeListRefreshListener implements OnLoadmoreListener {
    private ExchangeListActivity activity;

    ExchangeListRefreshListener(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        if (activity.category != null) {
            // The page goes from n to n+1 before the request is built, so the request asks for the
            // following page; with no category the page stays unchanged.
            activity.page++;
            activity.requestHttpResponse(ExchangeApiManager.getExchangeList(activity.category.getExchangeItemCategoryId(), activity.page, activity.pageSize, activity.carTypePopup.getCarType()));
        }
    }
}
