/*
 * Forwards clicks on the activity's search-again view to CarFunctionActivity.onClick, and
 * ButterKnife's debouncing base drops rapid repeat taps.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarFunctionSearchAgainListener extends DebouncingOnClickListener {
    private CarFunctionActivity activity;

    CarFunctionSearchAgainListener(CarFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
