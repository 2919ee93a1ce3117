/*
 * Lets ButterKnife bind FindFragment's views by creating a FindFragmentViewBinding for the target,
 * finder and source.
 */
package com.bralatix.Find;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindFragment_ViewBinder implements ViewBinder<FindFragment> {
  @Override public Unbinder bind(Finder finder, FindFragment target, Object source) {
    return new FindFragmentViewBinding<>(target, finder, source);
  }
}
