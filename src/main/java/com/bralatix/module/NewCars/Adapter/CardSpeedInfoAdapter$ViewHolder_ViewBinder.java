/*
 * Meets Butter Knife's ViewBinder contract for the card holder. bind does no lookups itself: it
 * builds a CardSpeedInfoViewHolderUnbinder from the target, finder and source and returns it.
 */
package com.bralatix.module.NewCars.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view bindings for CardSpeedInfoAdapter.ViewHolder.
 */
public final class CardSpeedInfoAdapter$ViewHolder_ViewBinder implements ViewBinder<CardSpeedInfoAdapter.ViewHolder> {
    /** {@inheritDoc} */
    @Override
    public final Unbinder bind(Finder finder, CardSpeedInfoAdapter.ViewHolder target, Object source) {
        return new CardSpeedInfoViewHolderUnbinder<>(target, finder, source);
    }
}
