/*
 * ButterKnife entry point for QuestionMainAdapter.ViewHolder. bind casts target to that holder
 * type, which fails for any other type, and returns a QuestionMainViewHolderUnbinder whose
 * constructor does the view lookups.
 */
package com.bralatix.module.question_answer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionMainAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return new QuestionMainViewHolderUnbinder<>((QuestionMainAdapter.ViewHolder) target, finder, source);
  }
}
