/*
 * Shows a short toast from the given string resource id, using the stored activity as context,
 * each time the runnable is run.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.widget.Toast;

/**
 * 显示Toast的线程
 */
final class ToastRunnable implements Runnable {
    private LightSettingForL8Activity activity;
    private int messageRes;

    ToastRunnable(LightSettingForL8Activity activity, int messageRes) {
        this.activity = activity;
        this.messageRes = messageRes;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
    }
}
