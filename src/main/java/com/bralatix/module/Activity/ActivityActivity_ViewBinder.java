/*
 * Lets ButterKnife bind ActivityActivity: bind casts the target and returns an ActivityBinding
 * from the finder and source, which doubles as the unbinder.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityActivity_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    ActivityActivity activity = (ActivityActivity) target;
    return new ActivityBinding<>(activity, finder, source);
  }
}
