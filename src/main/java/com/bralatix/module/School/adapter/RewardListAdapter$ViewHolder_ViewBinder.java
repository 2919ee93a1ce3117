/*
 * Binds the RewardListAdapter row holder. The target is cast to that holder type and handed with
 * the finder and source view to a new RewardViewHolderUnbinder, which is returned.
 */
package com.bralatix.module.School.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RewardListAdapter$ViewHolder_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    RewardListAdapter.ViewHolder holder = (RewardListAdapter.ViewHolder) target;
    return new RewardViewHolderUnbinder<RewardListAdapter.ViewHolder>(holder, finder, source);
  }
}
