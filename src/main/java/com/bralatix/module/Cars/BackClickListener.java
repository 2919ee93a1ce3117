/*
 * Forwards clicks on the activity's back view to CarFunctionActivity.onClick, and ButterKnife's
 * debouncing base drops rapid repeat taps.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
    private CarFunctionActivity activity;

    BackClickListener(CarFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
