/*
 * Binds QuestionMainActivity's views by returning a QuestionMainActivityBinder built from the
 * target, the finder and the source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionMainActivity_ViewBinder implements ViewBinder<QuestionMainActivity> {
  @Override
  public final Unbinder bind(Finder finder, QuestionMainActivity target, Object source) {
    return new QuestionMainActivityBinder<>(target, finder, source);
  }
}
