/*
 * When the tag popup closes, sets scrollDownDrawable as the all-tags label's only compound
 * drawable, on its right side.
 */
package com.bralatix.module.question_answer;

import android.widget.PopupWindow;

final class FragmentTagPopupDismissListener implements PopupWindow.OnDismissListener {
    private QuestionMainFragment fragment;

    FragmentTagPopupDismissListener(QuestionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.mTvAllTag.setCompoundDrawables(null, null, fragment.scrollDownDrawable, null);
    }
}
