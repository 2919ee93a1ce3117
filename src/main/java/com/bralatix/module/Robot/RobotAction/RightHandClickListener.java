/*
 * Debounced click listener for the right-hand button, attached by ActionCombinationBinder; it
 * forwards to the activity's onClick, which selects part 1.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RightHandClickListener extends DebouncingOnClickListener {
    private ActionCombinationActivity activity;

    RightHandClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick(v);
    }
}
