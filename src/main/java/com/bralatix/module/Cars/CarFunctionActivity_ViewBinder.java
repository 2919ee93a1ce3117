/*
 * ButterKnife binder for CarFunctionActivity: bind returns a new CarFunctionActivityUnbinder built
 * from the target, finder and source.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarFunctionActivity_ViewBinder implements ViewBinder<CarFunctionActivity> {
  @Override public Unbinder bind(Finder finder, CarFunctionActivity target, Object source) {
    return new CarFunctionActivityUnbinder<>(target, finder, source);
  }
}
