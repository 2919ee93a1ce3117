/*
 * When the popup closes, hides SchoolActivity's mVMatchParent view and puts the scroll-down arrow
 * back on both the tag and sort labels.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.PopupWindow;

final class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    SortPopupDismissListener(SchoolActivity target) {this.activity = target;}

    @Override
    public final void onDismiss() {
        this.activity.mVMatchParent.setVisibility(View.GONE);
        // setCompoundDrawables uses the drawable's existing bounds, so scrollDownDrawable must
        // already have bounds set.
        this.activity.mTvSchoolAllTag.setCompoundDrawables(null, null, this.activity.scrollDownDrawable, null);
        this.activity.mTvSchoolSort.setCompoundDrawables(null, null, this.activity.scrollDownDrawable, null);
    }

    private SchoolActivity activity;
}
