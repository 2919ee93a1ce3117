/*
 * Closes LightModeSettingForL8Activity when the attached view is clicked, by calling finish on the
 * activity given to the constructor.
 */
package com.bralatix.MyCars.lightSettingForL8;

import android.view.View;

/**
 * 灯光模式设置页面返回监听器
 */
final class AdjustColorBackListener implements View.OnClickListener {
    private LightModeSettingForL8Activity activity;

    AdjustColorBackListener(LightModeSettingForL8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
