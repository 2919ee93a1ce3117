/*
 * Forwards debounced clicks on the close button, together with the clicked view, to
 * SchoolActivity.onViewClicked; SchoolActivityUnbinder attaches it.
 */
package com.bralatix.module.School.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SchoolCloseClickListener extends DebouncingOnClickListener {

    private SchoolActivity activity;

    SchoolCloseClickListener(SchoolActivity schoolActivity) {
        this.activity = schoolActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
