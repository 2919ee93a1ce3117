/*
 * Forwards a debounced click of the defense formation page back button to the activity's
 * no-argument onClick, so the clicked view itself is not passed on.
 */
package com.bralatix.module.go;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 防守阵型页面返回按钮点击事件监听器
 */

final class DefenseArrangeBackClickListener extends DebouncingOnClickListener {

    private DefenseArrangeActivity activity;

    DefenseArrangeBackClickListener(DefenseArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
