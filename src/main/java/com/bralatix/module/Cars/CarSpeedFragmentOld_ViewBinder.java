/*
 * Hooks CarSpeedFragmentOld into ButterKnife: bind casts the target and returns a
 * CarSpeedFragmentOldBinding that finds its views in the source through the finder.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarSpeedFragmentOld_ViewBinder implements ViewBinder {
  public CarSpeedFragmentOld_ViewBinder() {
  }

  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    CarSpeedFragmentOld fragment = (CarSpeedFragmentOld) target;
    return new CarSpeedFragmentOldBinding<>(fragment, finder, source);
  }
}
