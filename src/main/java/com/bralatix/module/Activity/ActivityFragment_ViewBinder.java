/*
 * Builds the ButterKnife binding for ActivityFragment by handing the target, finder and source to
 * ActivityFragmentBinding.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityFragment_ViewBinder implements ViewBinder<ActivityFragment> {
  @Override
  public final Unbinder bind(final Finder finder, final ActivityFragment target, Object source) {
    return new ActivityFragmentBinding<>(target, finder, source);
  }
}
