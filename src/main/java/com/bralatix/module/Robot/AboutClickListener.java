/*
 * Passes a debounced click on the view it is attached to back to RobotSettingActivity.onClick,
 * which picks the action from the view.
 */
package com.bralatix.module.Robot;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AboutClickListener extends DebouncingOnClickListener {
    private RobotSettingActivity settingActivity;

    AboutClickListener(RobotSettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    public final void doClick(View view) {
        settingActivity.onClick(view);
    }
}
