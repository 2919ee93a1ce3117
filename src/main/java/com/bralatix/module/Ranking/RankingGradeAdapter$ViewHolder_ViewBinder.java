/*
 * Connects the view-binding framework to the grade adapter's ViewHolder by returning a
 * RankingGradeViewHolder_ViewBinder built from the target, finder and source.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingGradeAdapter$ViewHolder_ViewBinder implements ViewBinder<RankingGradeAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RankingGradeAdapter.ViewHolder target, Object source) {
    return new RankingGradeViewHolder_ViewBinder<>(target, finder, source);
  }
}
