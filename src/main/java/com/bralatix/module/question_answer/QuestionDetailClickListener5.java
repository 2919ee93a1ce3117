/*
 * Debounced listener whose doClick hands the tapped view to QuestionDetailActivity.onViewClicked;
 * rapid repeats are filtered by ButterKnife's base class first.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionDetailClickListener5 extends DebouncingOnClickListener {
    private QuestionDetailActivity activity;

    QuestionDetailClickListener5(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
