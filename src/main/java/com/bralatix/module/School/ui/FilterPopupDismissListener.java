/*
 * When the filter popup closes, hides the fragment's mVMatchParent view and puts scrollDownIcon
 * back as the right-hand drawable of both the tag label and the sort label.
 */
package com.bralatix.module.School.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Filter menu 关闭监听
 */

final class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    private SchoolFragment fragment;

    FilterPopupDismissListener(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mVMatchParent.setVisibility(View.GONE);
        // setCompoundDrawables draws with the drawable's existing bounds, so scrollDownIcon must
        // already have its bounds set.
        fragment.mTvSchoolAllTag.setCompoundDrawables(null, null, fragment.scrollDownIcon, null);
        fragment.mTvSchoolSort.setCompoundDrawables(null, null, fragment.scrollDownIcon, null);
    }
}
