/*
 * Forwards a debounced click on a building upgrade page button to the activity's onClick. It
 * passes the clicked view along so the activity can tell the buttons apart.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 建筑升级页面按钮点击事件监听器
 */

final class BuildingUpdateClickListener extends DebouncingOnClickListener {

    private BuildingUpdateActivity activity;

    BuildingUpdateClickListener(BuildingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
