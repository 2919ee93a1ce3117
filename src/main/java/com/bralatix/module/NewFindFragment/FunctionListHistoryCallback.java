package com.bralatix.module.NewFindFragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.squareup.okhttp.Request;
import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageHistoryListBean;
import com.bralatix.util.http.RequestCallback;

/**
 * Handles one page of message history for FunctionListActivity; page is the page number that was
 * requested.
 */
final class FunctionListHistoryCallback extends RequestCallback {

    private FunctionListActivity activity;

    private int page;

    FunctionListHistoryCallback(FunctionListActivity functionListActivity, Context context, int page) {
        super(context);
        this.activity = functionListActivity;
        this.page = page;
    }

    @Override
    public final void onError(Request requestError) {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onSuccess(String str) {
        // Page 0 rebuilds the adapter from scratch and sets currentPage to 1, so the next
        // load-more requests page 1.
        if (this.page == 0) {
            this.activity.currentPage = 1;
            this.activity.history = this.activity.gson.fromJson(str, DiscoveryMessageHistoryListBean.class);
            if (this.activity.history == null || this.activity.history.getData() == null) {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
                return;
            }
            this.activity.adapter = new FindMessageListAdapter(this.activity, this.activity.history.getData().getData(), this.activity.title);
            this.activity.mRvFunctionList.setAdapter(this.activity.adapter);
            this.activity.mRvFunctionList.setNestedScrollingEnabled(false);
            this.activity.mRvFunctionList.setLayoutManager(new LinearLayoutManager(this.activity));
            // Missing data or a short page (fewer than pageSize items, e.g. 7 of 10) passes false
            // to a(...); a full page passes true.
            if (this.activity.history.getData() == null || this.activity.history.getData().getData() == null || this.activity.history.getData().getData().size() < this.activity.pageSize) {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            } else {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            }
        } else {
            // Later pages append to the existing list and move currentPage on by one.
            this.activity.currentPage++;
            DiscoveryMessageHistoryListBean discoveryMessageHistoryListBean = this.activity.gson.fromJson(str, DiscoveryMessageHistoryListBean.class);
            if (this.activity.history == null || this.activity.history.getData() == null || this.activity.history.getData().getData() == null
                    || discoveryMessageHistoryListBean == null || discoveryMessageHistoryListBean.getData() == null || discoveryMessageHistoryListBean.getData().getData() == null) {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
                return;
            }
            if (discoveryMessageHistoryListBean != null) {
                this.activity.history.getData().getData().addAll(discoveryMessageHistoryListBean.getData().getData());
            } else {
                this.activity.history = discoveryMessageHistoryListBean;
            }
            if (this.activity.history.getData() == null || discoveryMessageHistoryListBean.getData().getData() == null || discoveryMessageHistoryListBean.getData().getData().size() < this.activity.pageSize) {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(false);
            } else {
                this.activity.mLayoutRecyclerviewRefresh.setEnableLoadmore(true);
            }
        }
        // Points the adapter at the merged list and redraws it.
        this.activity.adapter.messages = this.activity.history.getData().getData();
        this.activity.adapter.notifyDataSetChanged();
    }
}
