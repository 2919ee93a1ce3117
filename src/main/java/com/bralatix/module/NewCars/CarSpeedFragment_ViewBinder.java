/*
 * Connects ButterKnife's binding call to CarSpeedFragment: it casts the target and returns a
 * CarSpeedFragmentBinding built from the finder and source, which serves as the Unbinder.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpeedFragment_ViewBinder implements ViewBinder {
  @Override public final Unbinder bind(Finder finder, Object target, Object source) {
    CarSpeedFragment fragment = (CarSpeedFragment) target;
    return new CarSpeedFragmentBinding<>(fragment, finder, source);
  }
}
