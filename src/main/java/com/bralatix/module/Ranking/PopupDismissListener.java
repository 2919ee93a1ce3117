/*
 * When any popup closes, puts the scroll-down icon back at the right end of all three filter
 * labels (car type, area and time type), whichever popup was dismissed.
 */
package com.bralatix.module.Ranking;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private RankingMileageFragment fragment;

    PopupDismissListener(RankingMileageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.tvCarType.setCompoundDrawables(null, null, this.fragment.scrollDownIcon, null);
        this.fragment.tvArea.setCompoundDrawables(null, null, this.fragment.scrollDownIcon, null);
        this.fragment.tvTimeType.setCompoundDrawables(null, null, this.fragment.scrollDownIcon, null);
    }
}
