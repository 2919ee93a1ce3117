/*
 * ButterKnife view binder for the question-and-answer adapter's holder. bind returns a new
 * QuestionAndAnswerHolderBinder for the target, finder and source.
 */
package com.bralatix.module.NewFindFragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionAndAnswerAdapter$ViewHolder_ViewBinder implements ViewBinder<QuestionAndAnswerAdapter.ViewHolder> {
  @Override
  public final Unbinder bind(Finder finder, QuestionAndAnswerAdapter.ViewHolder target, Object source) {
    return new QuestionAndAnswerHolderBinder<>(target, finder, source);
  }
}
