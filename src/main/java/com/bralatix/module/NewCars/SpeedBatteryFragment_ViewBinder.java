/*
 * Supplies ButterKnife with a binder for SpeedBatteryFragment; each bind call builds a new
 * SpeedBatteryFragmentBinding from the target, finder and source.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeedBatteryFragment_ViewBinder implements ViewBinder<SpeedBatteryFragment> {
  @Override
  public final Unbinder bind(Finder finder, SpeedBatteryFragment target, Object source) {
    return new SpeedBatteryFragmentBinding<>(target, finder, source);
  }
}
