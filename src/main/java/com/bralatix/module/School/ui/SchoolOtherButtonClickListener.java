/*
 * Forwards debounced clicks on the other button, together with the clicked view, to
 * SchoolActivity.onViewClicked; SchoolActivityUnbinder attaches it.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SchoolOtherButtonClickListener extends DebouncingOnClickListener {
    private SchoolActivity activity;

    SchoolOtherButtonClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
