package com.bralatix.module.question_answer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the unbinder that binds the coach ViewHolder's fields.
 */
public final class CoachDetailAdapter$ViewHolder_ViewBinder
  implements ViewBinder
{
  @Override
  public final Unbinder bind(Finder paramFinder, Object paramTarget, Object paramObject)
  {
    CoachDetailAdapter.ViewHolder paramViewHolder = (CoachDetailAdapter.ViewHolder)paramTarget;
    return new CoachDetailViewHolderUnbinder<>(paramViewHolder, paramFinder, paramObject);
  }
}
