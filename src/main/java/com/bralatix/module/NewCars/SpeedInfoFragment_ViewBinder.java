/*
 * Supplies ButterKnife with a binder for SpeedInfoFragment; each bind call builds a new
 * SpeedInfoBinder from the target, finder and source.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpeedInfoFragment_ViewBinder implements ViewBinder<SpeedInfoFragment> {
  @Override
  public final Unbinder bind(Finder finder, SpeedInfoFragment target, Object source) {
    return new SpeedInfoBinder<>(target, finder, source);
  }
}
