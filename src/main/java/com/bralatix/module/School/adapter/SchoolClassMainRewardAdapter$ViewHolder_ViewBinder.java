/*
 * Binds the SchoolClassMainRewardAdapter cell holder. The target is cast to that holder type and
 * handed with the finder and source view to a new RewardHolderUnbinder, which is returned.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchoolClassMainRewardAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    SchoolClassMainRewardAdapter.ViewHolder holder = (SchoolClassMainRewardAdapter.ViewHolder) target;
    return new RewardHolderUnbinder<SchoolClassMainRewardAdapter.ViewHolder>(holder, finder, source);
  }
}
