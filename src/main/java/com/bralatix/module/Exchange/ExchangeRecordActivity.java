/*
 * Lists the user's own exchange records in pages of 30, with load-more and no pull-to-refresh. The
 * first page is requested in initData. ExchangeRecordRefreshListener then raises the page and
 * requests later pages through requestNextPage. Each "getMyExchangeItemList" response is appended
 * to recordList, which the adapter shares, and an empty view appears when no records have loaded.
 */
package com.bralatix.module.Exchange;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralatix.HttpConnect.Api.ExchangeApiManager;
import com.bralatix.HttpConnect.HttpRequest;
import com.bralatix.JavaBean.Exchange.Record;
import com.bralatix.JavaBean.Exchange.RecordList;
import com.bralatix.ble.R;
import com.bralatix.module.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 兑换记录界面
 */

public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.layout_recyclerview_refresh) SmartRefreshLayout layoutRecyclerviewRefresh;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.rlayout_empty) RelativeLayout rlayoutEmpty;
    private ExchangeRecordAdapter adapter;
    /**
     * The adapter holds this same instance, and records are only ever appended to it.
     */
    private ArrayList<Record> recordList = new ArrayList<>();
    /**
     * A 1-based page number. ExchangeRecordRefreshListener increments it before each load-more
     * request.
     */
    int page = 1;

    // Lets the load-more listener request the next page
    static void requestNextPage(ExchangeRecordActivity activity, HttpRequest request) {
        // Static so the load-more listener can reach the inherited request method, passing false
        // as its second argument.
        activity.requestHttpResponse(request, false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.exchange_record);
        setCustomView(R.layout.activity_exchange_record_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ExchangeRecordAdapter(this);
        adapter.setRecords(recordList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first request goes out after the adapter is attached, so the response can append to
        // the shared list.
        requestHttpResponse(ExchangeApiManager.getMyExchangeList(page, 30));
        layoutRecyclerviewRefresh.setEnableRefresh(false);
        layoutRecyclerviewRefresh.setOnLoadmoreListener(new ExchangeRecordRefreshListener(this));
    }

    @Override
    protected <T> void onHttpResponse(T response, String plugId) {
        super.onHttpResponse(response, plugId);
        switch (plugId) {
            case "getMyExchangeItemList":
                layoutRecyclerviewRefresh.finishLoadmore();
                RecordList list = (RecordList) response;
                ArrayList<Record> recordData = list.getData();
                if (recordData != null) {
                    recordList.addAll(recordData);
                    adapter.notifyDataSetChanged();
                }
                // 30 matches the page size requested, so a full page keeps load-more on and a
                // shorter one turns it off.
                if (recordData != null && recordData.size() >= 30) {
                    layoutRecyclerviewRefresh.setEnableLoadmore(true);
                } else {
                    layoutRecyclerviewRefresh.setEnableLoadmore(false);
                }
                // The empty view is only ever made visible here and never hidden again.
                if (recordList.size() <= 0) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
