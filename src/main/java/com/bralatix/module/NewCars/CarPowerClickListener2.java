/*
 * Forwards clicks that pass DebouncingOnClickListener's filter to the fragment's onViewClicked,
 * with the view. The binding attaches separate instances to the power and energy chart tabs.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to CarPowerFragment#onViewClicked.
 */
final class CarPowerClickListener2 extends DebouncingOnClickListener {
    private CarPowerFragment fragment;

    CarPowerClickListener2(CarPowerFragment fragment) {
        this.fragment = fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
