/*
 * Builds the ButterKnife binding for ActivityDetailActivity by handing the target, finder and
 * source to ActivityDetailViewUnbinder.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityDetailActivity_ViewBinder implements ViewBinder<ActivityDetailActivity> {
  @Override
  public final Unbinder bind(final Finder finder, final ActivityDetailActivity target,
      Object source) {
    return new ActivityDetailViewUnbinder<>(target, finder, source);
  }
}
