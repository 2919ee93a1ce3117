/*
 * Forwards debounced clicks on the school tab layout to QusetionAndSchoolActivity.onViewClicked,
 * passing the clicked view.
 */
package com.bralatix.module.question_answer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SchoolTabClickListener extends DebouncingOnClickListener {
  private QusetionAndSchoolActivity activity;

  SchoolTabClickListener(QusetionAndSchoolActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
