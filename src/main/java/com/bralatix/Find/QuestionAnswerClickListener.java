/*
 * Passes debounced clicks on the question-and-answer block, with the clicked view, to
 * FindFragment.onViewClicked, the same handler the search bar uses.
 */
package com.bralatix.Find;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionAnswerClickListener extends DebouncingOnClickListener {
    private FindFragment fragment;
    QuestionAnswerClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
