/*
 * Forwards debounced clicks on the activity's otherButton to
 * QusetionAndSchoolActivity.onViewClicked, passing the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherButtonClickListener extends DebouncingOnClickListener {
  private QusetionAndSchoolActivity activity;

  OtherButtonClickListener(QusetionAndSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
