/*
 * Connects the view-binding framework to RankingGradeFragment by returning a
 * RankingGradeFragment_ViewBinder2 that binds the target's views from the given source.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingGradeFragment_ViewBinder implements ViewBinder<RankingGradeFragment> {
  @Override
  public Unbinder bind(Finder finder, RankingGradeFragment target, Object source) {
    return new RankingGradeFragment_ViewBinder2<>(target, finder, source);
  }
}
