/*
 * Debounced click listener for the preview button, attached by ActionCombinationBinder; it
 * forwards to the activity's onClick, which runs the preview checks.
 */
package com.bralatix.module.Robot.RobotAction;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PreviewClickListener extends DebouncingOnClickListener {
    private ActionCombinationActivity activity;

    PreviewClickListener(ActionCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onClick(v);
    }
}
