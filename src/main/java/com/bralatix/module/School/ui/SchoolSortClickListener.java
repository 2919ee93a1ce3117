/*
 * Forwards debounced clicks on the sort view, together with the clicked view, to
 * SchoolActivity.onViewClicked; SchoolActivityUnbinder attaches it.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SchoolSortClickListener extends DebouncingOnClickListener {

    private SchoolActivity activity;

    SchoolSortClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
