/*
 * Forwards debounced clicks on the close button to QusetionAndSchoolActivity.onViewClicked, which
 * receives the clicked view as its only argument.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseClickListener extends DebouncingOnClickListener {
  private QusetionAndSchoolActivity activity;

  CloseClickListener(QusetionAndSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
