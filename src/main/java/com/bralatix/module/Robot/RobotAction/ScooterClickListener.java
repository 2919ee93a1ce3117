/*
 * Debounced click listener for the scooter button, attached by ActionCombinationBinder; it
 * forwards to the activity's onClick, which selects part 2.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ScooterClickListener extends DebouncingOnClickListener {
    private ActionCombinationActivity activity;

    ScooterClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick(v);
    }
}
