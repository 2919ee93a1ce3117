/*
 * Forwards a debounced click on the select-place row of the boss building upload page to the
 * activity's onClick, passing the clicked view along.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * BOSS建造上传信息页面选择地址点击事件监听器
 */

final class CommitBossBuildingSelectPlaceClickListener extends DebouncingOnClickListener {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingSelectPlaceClickListener(CommitBossBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
