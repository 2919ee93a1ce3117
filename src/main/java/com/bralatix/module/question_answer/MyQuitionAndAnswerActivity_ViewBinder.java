/*
 * ButterKnife entry point for MyQuitionAndAnswerActivity. bind returns a new
 * MyQuestionAndAnswerActivityBinder made from the target, finder and source.
 */
package com.bralatix.module.question_answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQuitionAndAnswerActivity_ViewBinder implements ViewBinder<MyQuitionAndAnswerActivity> {
  @Override
  public Unbinder bind(Finder finder, MyQuitionAndAnswerActivity target, Object source) {
    return new MyQuestionAndAnswerActivityBinder<>(target, finder, source);
  }
}
