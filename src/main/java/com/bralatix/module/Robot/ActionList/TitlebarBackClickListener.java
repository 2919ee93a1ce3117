/*
 * Forwards taps on the title bar back arrow to the activity's shared onClick, after the debouncing
 * base class drops rapid repeats.
 */
package com.bralatix.module.Robot.ActionList;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TitlebarBackClickListener extends DebouncingOnClickListener {
    private ActionListBaseFragmentActivity activity;

    TitlebarBackClickListener(ActionListBaseFragmentActivity activity) {
        this.activity = activity;
    }

    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
