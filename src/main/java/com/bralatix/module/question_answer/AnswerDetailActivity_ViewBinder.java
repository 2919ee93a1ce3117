/*
 * Connects ButterKnife to AnswerDetailActivity. bind hands the target, finder and view source to a
 * new AnswerDetailUnbinder and returns it for later unbinding.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AnswerDetailActivity_ViewBinder implements ViewBinder<AnswerDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, AnswerDetailActivity target, Object source) {
    return new AnswerDetailUnbinder<>(target, finder, source);
  }
}
