/*
 * Forwards clicks on the reward list's other button to the activity's onViewClicked, with
 * ButterKnife's debouncing dropping rapid repeat clicks.
 */
package com.bralatix.Recordroute;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherButtonClickListener extends DebouncingOnClickListener {
    private RoutesRewardListActivity activity;

    OtherButtonClickListener(RoutesRewardListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
