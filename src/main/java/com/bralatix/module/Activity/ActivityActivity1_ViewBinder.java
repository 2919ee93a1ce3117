/*
 * Lets ButterKnife bind ActivityActivity1: bind casts the target and returns an
 * ActivityListBinding built from the finder and source, which also serves as the unbinder.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityActivity1_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ActivityActivity1 activity = (ActivityActivity1) target;
    return new ActivityListBinding<>(activity, finder, source);
  }
}
