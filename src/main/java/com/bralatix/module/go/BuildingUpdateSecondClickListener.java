/*
 * Forwards a debounced click on a second building upgrade page button to the same activity
 * onClick. The clicked view is passed along so the activity can tell which button it was.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 建筑升级页面按钮点击事件监听器
 */

final class BuildingUpdateSecondClickListener extends DebouncingOnClickListener {

    private BuildingUpdateActivity activity;

    BuildingUpdateSecondClickListener(BuildingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
