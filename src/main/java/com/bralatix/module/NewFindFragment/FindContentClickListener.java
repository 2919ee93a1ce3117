/*
 * Handles taps on the content text of a message row. It keeps the adapter and the row's message
 * bean, and on click passes the adapter's context and that bean to ByteUtils.openMessage.
 */
package com.bralatix.module.NewFindFragment;

import android.view.View;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;

import com.bralatix.util.ByteUtils;

/**
 * 内容点击监听器
 */
final class FindContentClickListener implements View.OnClickListener {


    /**
     * 适配器
     */
    private FindMessageListAdapter adapter;
    /**
     * javabean
     */
    private DiscoveryMessageBean bean;

    /**
     * 构造函数
     *
     * @param adapter 适配器
     * @param bean    bean
     */
    FindContentClickListener(FindMessageListAdapter adapter, DiscoveryMessageBean bean) {
        // The adapter is kept rather than its context, so the context is read from the adapter's
        // final field when the click happens.
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is not used; the result depends only on the bean bound when the row was
        // last bound.
        ByteUtils.openMessage(adapter.context, bean);
    }
}
