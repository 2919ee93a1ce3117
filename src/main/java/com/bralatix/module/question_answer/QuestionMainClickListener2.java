/*
 * Debounced click handler that the activity binder attaches to otherButton; it forwards the
 * clicked view to QuestionMainActivity.onViewClicked.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionMainClickListener2 extends DebouncingOnClickListener {
    private QuestionMainActivity activity;

    QuestionMainClickListener2(QuestionMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
