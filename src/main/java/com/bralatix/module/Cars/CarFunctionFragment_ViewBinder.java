/*
 * Hooks CarFunctionFragment into ButterKnife: bind casts the target and returns a
 * CarFunctionFragmentUnbinder that finds the views in the source through the finder.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarFunctionFragment_ViewBinder implements ViewBinder {
  public CarFunctionFragment_ViewBinder() {
  }

  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    CarFunctionFragment fragment = (CarFunctionFragment) target;
    return new CarFunctionFragmentUnbinder<>(fragment, finder, source);
  }
}
