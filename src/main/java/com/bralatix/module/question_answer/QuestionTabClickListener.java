/*
 * Forwards debounced clicks on the question tab layout to QusetionAndSchoolActivity.onViewClicked,
 * passing the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class QuestionTabClickListener extends DebouncingOnClickListener {
  private QusetionAndSchoolActivity activity;

  QuestionTabClickListener(QusetionAndSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
