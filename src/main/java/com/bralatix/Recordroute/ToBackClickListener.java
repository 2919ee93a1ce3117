/*
 * Forwards clicks on the reward list's back control to the activity's onViewClicked, with
 * ButterKnife's debouncing dropping rapid repeat clicks.
 */
package com.bralatix.Recordroute;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ToBackClickListener extends DebouncingOnClickListener {
    private RoutesRewardListActivity activity;

    ToBackClickListener(RoutesRewardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
