/*
 * Supplies the Unbinder for RankingMileageFragment's bindings. The fragment keeps the Unbinder
 * returned by ButterKnife.bind and releases it in onDestroyView.
 */
package com.bralatix.module.Ranking;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RankingMileageFragment_ViewBinder
    implements ViewBinder<RankingMileageFragment> {
  @Override
  public Unbinder bind(final Finder finder, RankingMileageFragment target, Object source) {
    // Hands the fragment binding to RankingMileageFragmentBinder.
    return new RankingMileageFragmentBinder<com.bralatix.module.Ranking.RankingMileageFragment>(target, finder, source);
  }
}
