/*
 * ButterKnife binder for QuestionDetailAdapter's row holder: it casts the target and returns a
 * QuestionDetailViewHolderUnbinder built from the holder, finder and source.
 */
package com.bralatix.module.question_answer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionDetailAdapter$ViewHolder_ViewBinder
  implements ViewBinder
{
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source)
  {
    QuestionDetailAdapter.ViewHolder holder = (QuestionDetailAdapter.ViewHolder)target;
    return new QuestionDetailViewHolderUnbinder<>(holder, finder, source);
  }
}
