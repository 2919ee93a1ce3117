/*
 * Binds ApplyActivity views: casts the target and returns an Unbinder built from the activity,
 * finder and source.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplyActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ApplyActivity activity = (ApplyActivity) target;
    return new ApplyActivityUnbinder<>(activity, finder, source);
  }
}
