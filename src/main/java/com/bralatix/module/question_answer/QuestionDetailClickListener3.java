/*
 * Forwards debounced clicks, with the clicked view, to QuestionDetailActivity.onViewClicked; the
 * ButterKnife base class drops rapid repeat clicks before doClick runs.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionDetailClickListener3 extends DebouncingOnClickListener {
    private QuestionDetailActivity activity;

    QuestionDetailClickListener3(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked(view);
    }
}
