/*
 * Hides the activity's progressLayout; because it changes a view, it has to run on the UI thread,
 * as Android requires.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.view.View;

/**
 * 隐藏加载动画的线程
 */
final class HideLoadingRunnable implements Runnable {
    private LightSettingForL8Activity activity;

    HideLoadingRunnable(LightSettingForL8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.progressLayout.setVisibility(View.GONE);

    }
}
