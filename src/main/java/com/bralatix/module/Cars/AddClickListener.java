/*
 * Forwards clicks on the add image to the fragment's onClick(); the Butter Knife debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddClickListener extends DebouncingOnClickListener {

    private CarSpeedFragmentOld fragment;

    AddClickListener(CarSpeedFragmentOld finder) {
        fragment = finder;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
