/*
 * ButterKnife ViewBinder for PassionFragment: bind wraps target, finder and source in a new
 * PassionFragmentBinder and returns it as the Unbinder.
 */
package com.bralatix.module.Cars.PassionMode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassionFragment_ViewBinder implements ViewBinder<PassionFragment> {
  @Override
  public final Unbinder bind(Finder finder, PassionFragment target, Object source) {
    return new PassionFragmentBinder<>(target, finder, source);
  }
}
