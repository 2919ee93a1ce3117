/*
 * Casts the target to QuestionMainFragment and returns a QuestionMainFragmentBinder built from it,
 * the finder and the source, as the Unbinder.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionMainFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    QuestionMainFragment fragment = (QuestionMainFragment) target;
    return new QuestionMainFragmentBinder<QuestionMainFragment>(fragment, finder, source);
  }
}
