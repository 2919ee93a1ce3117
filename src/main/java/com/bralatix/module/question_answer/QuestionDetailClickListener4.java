/*
 * Sends each click that gets past the debouncing base class to
 * QuestionDetailActivity.onViewClicked, so the activity receives the view that was tapped.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionDetailClickListener4 extends DebouncingOnClickListener {
    private QuestionDetailActivity activity;

    QuestionDetailClickListener4(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
