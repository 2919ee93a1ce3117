/*
 * Passes each debounced click straight to QuestionDetailActivity.onViewClicked along with the
 * clicked view; repeated clicks in quick succession are filtered out by the base class.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionDetailClickListener2 extends DebouncingOnClickListener {
    private QuestionDetailActivity activity;

    QuestionDetailClickListener2(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
