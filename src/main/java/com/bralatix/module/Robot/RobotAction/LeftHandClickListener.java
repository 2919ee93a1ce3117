/*
 * Debounced click listener for the left-hand button, attached by ActionCombinationBinder; it
 * forwards to the activity's onClick, which selects part 0.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LeftHandClickListener extends DebouncingOnClickListener {
    private ActionCombinationActivity activity;

    LeftHandClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick(v);
    }
}
