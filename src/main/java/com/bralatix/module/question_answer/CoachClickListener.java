/*
 * Forwards debounced clicks on the coach text view to QuestionMainFragment.onViewClicked, passing
 * the clicked view straight through.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CoachClickListener extends DebouncingOnClickListener {
  private QuestionMainFragment fragment;

  CoachClickListener(QuestionMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
