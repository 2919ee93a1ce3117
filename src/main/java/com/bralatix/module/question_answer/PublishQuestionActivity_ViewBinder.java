/*
 * ButterKnife entry point for PublishQuestionActivity. bind returns a new
 * PublishQuestionActivityBinding created from the target, finder and view source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishQuestionActivity_ViewBinder implements ViewBinder<PublishQuestionActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishQuestionActivity target, Object source) {
    return new PublishQuestionActivityBinding<>(target, finder, source);
  }
}
