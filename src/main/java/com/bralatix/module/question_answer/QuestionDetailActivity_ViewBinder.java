/*
 * Binds QuestionDetailActivity's views by returning a QuestionDetailUnbinder built from the
 * target, the finder and the source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailActivity_ViewBinder implements ViewBinder<QuestionDetailActivity> {
  @Override
  public final Unbinder bind(Finder finder, QuestionDetailActivity target, Object source) {
    return new QuestionDetailUnbinder<>(target, finder, source);
  }
}
