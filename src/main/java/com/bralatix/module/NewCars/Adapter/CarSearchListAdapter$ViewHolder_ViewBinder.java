/*
 * Meets Butter Knife's ViewBinder contract for the search-list row holder. bind does no lookups
 * itself: it builds a CarSearchViewHolderUnbinder from the target, finder and source and returns
 * it.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view bindings for CarSearchListAdapter.ViewHolder.
 */
public final class CarSearchListAdapter$ViewHolder_ViewBinder implements ViewBinder<CarSearchListAdapter.ViewHolder> {
    /** {@inheritDoc} */
    @Override
    public final Unbinder bind(Finder finder, CarSearchListAdapter.ViewHolder target, Object source) {
        return new CarSearchViewHolderUnbinder<>(target, finder, source);
    }
}
