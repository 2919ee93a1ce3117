/*
 * ButterKnife binder for CoachDetailAdapter's row holder: it casts the target and returns a
 * CoachDetailViewHolderUnbinder built from the holder, finder and source.
 */
package com.bralatix.module.question_answer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CoachDetailAdapter$ViewHolder_ViewBinder
  implements ViewBinder
{
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source)
  {
    CoachDetailAdapter.ViewHolder holder = (CoachDetailAdapter.ViewHolder)target;
    return new CoachDetailViewHolderUnbinder<>(holder, finder, source);
  }
}
