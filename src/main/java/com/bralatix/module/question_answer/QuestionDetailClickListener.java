/*
 * Debounced click handler that passes the clicked view straight to
 * QuestionDetailActivity.onViewClicked; its base class filters out repeated clicks arriving in
 * quick succession.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionDetailClickListener extends DebouncingOnClickListener {
    private QuestionDetailActivity activity;

    QuestionDetailClickListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
