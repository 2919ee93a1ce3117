/*
 * Holds an AnswerDetailActivity and, when the debouncing base class lets a click through, calls
 * the activity's onViewClicked with the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AnswerDetailSecondClickListener extends DebouncingOnClickListener {
  private AnswerDetailActivity activity;

  AnswerDetailSecondClickListener(AnswerDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
