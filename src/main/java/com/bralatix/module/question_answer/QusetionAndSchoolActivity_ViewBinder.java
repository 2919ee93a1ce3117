/*
 * Casts the target to QusetionAndSchoolActivity and returns a QuestionAndSchoolActivityBinder
 * built from it, the finder and the source, as the Unbinder.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QusetionAndSchoolActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    QusetionAndSchoolActivity activity = (QusetionAndSchoolActivity) target;
    return new QuestionAndSchoolActivityBinder<QusetionAndSchoolActivity>(activity, finder, source);
  }
}
