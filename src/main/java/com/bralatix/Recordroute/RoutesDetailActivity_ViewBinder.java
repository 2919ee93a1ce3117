/*
 * ButterKnife binder for RoutesDetailActivity. Its bind method builds a RouteDetailUnbinder from
 * the activity, finder and source and returns it.
 */
package com.bralatix.Recordroute;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RoutesDetailActivity_ViewBinder implements ViewBinder<RoutesDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, RoutesDetailActivity target, Object source) {
    return new RouteDetailUnbinder<>(target, finder, source);
  }
}
