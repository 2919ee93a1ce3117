/*
 * Binds ActivityMemberActivity views: casts the target and returns an Unbinder that ties the
 * finder and source to that activity.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityMemberActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ActivityMemberActivity activity = (ActivityMemberActivity) target;
    return new ActivityMemberActivityBinding<>(activity, finder, source);
  }
}
