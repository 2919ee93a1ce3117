/*
 * Handles taps on a message row's more link. It starts FunctionListActivity from the adapter's
 * context, passing the bean's name as the title extra and its flag as the flag extra.
 */
package com.bralatix.module.NewFindFragment;

import android.content.Intent;
import android.view.View;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryMessageBean;

/**
 * 点击更多监听器
 */
final class FindMoreClickListener implements View.OnClickListener {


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
    FindMoreClickListener(FindMessageListAdapter adapter, DiscoveryMessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, FunctionListActivity.class);
        // The keys title and flag must match the ones FunctionListActivity.onCreate reads back.
        intent.putExtra("title", bean.getName());
        intent.putExtra("flag", bean.getFlag());
        // The activity is started from the adapter's context, the same context the adapter
        // inflates rows with.
        adapter.context.startActivity(intent);
    }
}
