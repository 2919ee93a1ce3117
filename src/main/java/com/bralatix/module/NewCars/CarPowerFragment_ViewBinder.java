/*
 * ButterKnife entry point: bind casts the target to CarPowerFragment and returns a
 * CarPowerFragmentBinding for it as the Unbinder.
 */
package com.bralatix.module.NewCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarPowerFragment_ViewBinder implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object obj, Object obj2) {
        return new CarPowerFragmentBinding<>((CarPowerFragment) obj, finder, obj2);
    }
}
