/*
 * Forwards each click that gets past ButterKnife's debouncing base class to
 * AnswerDetailActivity.onViewClicked, passing along the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnswerDetailClickListener extends DebouncingOnClickListener {
    private AnswerDetailActivity activity;

    AnswerDetailClickListener(AnswerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
