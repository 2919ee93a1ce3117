/*
 * Closes LightSettingForL8Activity when the attached view is clicked, by calling finish on the
 * activity passed in.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.view.View;

/**
 * 灯光设置页面回退监听器
 */
final class LightSettingBackListener implements View.OnClickListener {
    private LightSettingForL8Activity activity;

    LightSettingBackListener(LightSettingForL8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
