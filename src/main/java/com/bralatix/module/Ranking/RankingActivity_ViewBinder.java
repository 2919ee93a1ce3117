/*
 * Connects the view-binding framework to RankingActivity by returning a
 * RankingActivity_ViewBinder2 that binds the target from the given source.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingActivity_ViewBinder implements ViewBinder<RankingActivity> {
  @Override
  public Unbinder bind(Finder finder, RankingActivity target, Object source) {
    return new RankingActivity_ViewBinder2<>(target, finder, source);
  }
}
