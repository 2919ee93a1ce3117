/*
 * ButterKnife binder for CarFragment: bind returns a new CarFragmentUnbinder built from the
 * target, finder and source.
 */
package com.bralatix.module.Cars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarFragment_ViewBinder implements ViewBinder<CarFragment> {
  @Override public Unbinder bind(Finder finder, CarFragment target, Object source) {
    return new CarFragmentUnbinder<>(target, finder, source);
  }
}
