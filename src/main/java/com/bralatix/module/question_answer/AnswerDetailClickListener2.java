/*
 * Forwards every click that gets through ButterKnife's debounce to
 * AnswerDetailActivity.onViewClicked, passing the same view, so the activity's method does all the
 * handling.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnswerDetailClickListener2 extends DebouncingOnClickListener {
  private AnswerDetailActivity activity;

  AnswerDetailClickListener2(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
