/*
 * ButterKnife binder for CarFragmentOld: bind returns a new CarFragmentOldUnbinder built from the
 * target, finder and source.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarFragmentOld_ViewBinder implements ViewBinder<CarFragmentOld> {
  @Override public Unbinder bind(Finder finder, CarFragmentOld target, Object source) {
    return new CarFragmentOldUnbinder<>(target, finder, source);
  }
}
