package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * BOSS建造上传信息页面返回按钮点击事件监听器
 */

final class CommitBossBuildingBackClickListener extends DebouncingOnClickListener {

    private CommitBossBuildingActivity activity;

    CommitBossBuildingBackClickListener(CommitBossBuildingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
