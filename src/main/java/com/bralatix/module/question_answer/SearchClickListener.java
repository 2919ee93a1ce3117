/*
 * Forwards debounced clicks on the search layout to QuestionMainFragment.onViewClicked, passing
 * the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchClickListener extends DebouncingOnClickListener {
  private QuestionMainFragment fragment;

  SearchClickListener(QuestionMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
