/*
 * Forwards clicks on the fragment's search-device view to CarFragment.onClick, and ButterKnife's
 * debouncing base drops rapid repeat taps.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchDeviceClickListener extends DebouncingOnClickListener {
    private CarFragment fragment;

    SearchDeviceClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
