/*
 * Meets Butter Knife's ViewBinder contract for the speed-info row holder. bind does no lookups
 * itself: it builds a CarSpeedInfoViewHolderUnbinder from the target, finder and source and
 * returns it.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view bindings for CarSpeedInfoAdapter.ViewHolder.
 */
public final class CarSpeedInfoAdapter$ViewHolder_ViewBinder implements ViewBinder<CarSpeedInfoAdapter.ViewHolder> {
    /** {@inheritDoc} */
    @Override
    public final Unbinder bind(Finder finder, CarSpeedInfoAdapter.ViewHolder target, Object source) {
        return new CarSpeedInfoViewHolderUnbinder<>(target, finder, source);
    }
}
