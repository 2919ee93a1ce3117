/*
 * Debounced click handler that the binder attaches to tv_question_main_coach; it forwards the
 * clicked view to QuestionMainActivity.onViewClicked.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionMainClickListener6 extends DebouncingOnClickListener {
    private QuestionMainActivity activity;

    QuestionMainClickListener6(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
