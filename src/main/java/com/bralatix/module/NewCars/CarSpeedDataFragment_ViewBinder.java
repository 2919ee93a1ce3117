/*
 * Casts the target to CarSpeedDataFragment and returns a new CarSpeedDataFragmentBinding, built
 * from that fragment, the finder and the source, as the Unbinder.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpeedDataFragment_ViewBinder implements ViewBinder<Object> {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return new CarSpeedDataFragmentBinding<>((CarSpeedDataFragment) target, finder, source);
  }
}
