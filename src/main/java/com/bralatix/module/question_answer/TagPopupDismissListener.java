/*
 * When the tag popup is dismissed, sets scrollDownIcon as the all-tags label's only compound
 * drawable, on its right side.
 */
package com.bralatix.module.question_answer;

import android.widget.PopupWindow;

final class TagPopupDismissListener implements PopupWindow.OnDismissListener {
    private QuestionMainActivity activity;

    TagPopupDismissListener(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.mTvAllTag.setCompoundDrawables(null, null, activity.scrollDownIcon, null);
    }
}
