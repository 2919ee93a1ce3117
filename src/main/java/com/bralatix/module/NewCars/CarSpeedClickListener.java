/*
 * Forwards debounced clicks on the setting view, wired up by CarSpeedFragmentBinding, to
 * CarSpeedFragment.onClick.
 */
package com.bralatix.module.NewCars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarSpeedClickListener extends DebouncingOnClickListener {
    private CarSpeedFragment fragment;

    CarSpeedClickListener(CarSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onClick(view);
    }
}
