package com.bralatix.module.NewFindFragment;

import android.view.View;

import com.bralatix.JavaBean.NewFindPageModule.DiscoveryIconListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the captured icon bean to the default EventBus; subscribers to
 * DiscoveryIconListBean.DataBean handle the click.
 */
final class DiscoveryIconClickListener implements View.OnClickListener {

    private DiscoveryIconListBean.DataBean bean;

    DiscoveryIconClickListener(DiscoveryIconListBean.DataBean dataBean) {
        this.bean = dataBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EventBus.getDefault().post(this.bean);
    }
}
