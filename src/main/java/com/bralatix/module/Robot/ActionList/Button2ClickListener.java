/*
 * Forwards taps on the second switch button to the activity's shared onClick, after the debouncing
 * base class drops rapid repeats.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class Button2ClickListener extends DebouncingOnClickListener {
    private ActionListBaseFragmentActivity activity;

    Button2ClickListener(ActionListBaseFragmentActivity activity) {
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
