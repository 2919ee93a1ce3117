/*
 * Connects the view-binding framework to the mileage adapter's ViewHolder by returning a
 * RankingMileageViewHolderUnbinder built from the target, finder and source.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingMileageAdapter$ViewHolder_ViewBinder implements ViewBinder<RankingMileageAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RankingMileageAdapter.ViewHolder target, Object source) {
    return new RankingMileageViewHolderUnbinder<>(target, finder, source);
  }
}
