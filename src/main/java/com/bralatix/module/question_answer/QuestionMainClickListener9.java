/*
 * Forwards debounced clicks on the question-main layout to QuestionMainFragment.onViewClicked,
 * passing the view unchanged.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionMainClickListener9 extends DebouncingOnClickListener {
  private QuestionMainFragment fragment;

  QuestionMainClickListener9(QuestionMainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
