/*
 * Forwards debounced clicks on the search bar layout, together with the clicked view, to
 * SchoolActivity.onViewClicked; SchoolActivityUnbinder attaches it.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 搜索栏的点击事件监听
 */
final class SchoolSearchBarClickListener extends DebouncingOnClickListener {
    private SchoolActivity activity;

    SchoolSearchBarClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
