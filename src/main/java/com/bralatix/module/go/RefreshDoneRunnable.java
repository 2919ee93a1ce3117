/*
 * On the UI thread, shows a fixed completion toast and stops the rank list's swipe refresh
 * spinner, reaching the activity through its two parent objects.
 */
package com.bralatix.module.go;

import com.bralatix.module.go.helper.ToastUtil;

final class RefreshDoneRunnable implements Runnable {
    private RefreshDelayRunnable parent;

    RefreshDoneRunnable(RefreshDelayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(parent.parent.activity, "刷新完成");
        parent.parent.activity.rankListHolder.mSrlRefresh
                .setRefreshing(false);
    }
}
