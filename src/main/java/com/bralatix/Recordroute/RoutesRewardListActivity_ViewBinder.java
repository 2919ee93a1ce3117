/*
 * Lets ButterKnife bind the annotated views of RoutesRewardListActivity by handing the work to
 * RoutesRewardListBinding, which is returned as the Unbinder.
 */
package com.bralatix.Recordroute;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoutesRewardListActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    RoutesRewardListActivity activity = (RoutesRewardListActivity) target;
    return new RoutesRewardListBinding<>(activity, finder, source);
  }
}
