/*
 * Binds MyActivityFragment views: casts the target and returns an Unbinder built from the
 * fragment, finder and source.
 */
package com.bralatix.module.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyActivityFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    MyActivityFragment fragment = (MyActivityFragment) target;
    return new MyActivityFragmentUnbinder<>(fragment, finder, source);
  }
}
