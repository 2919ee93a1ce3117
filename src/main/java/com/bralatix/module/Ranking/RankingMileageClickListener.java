/*
 * Debounced click handler for the mileage header. Like the grade listener, it passes the clicked
 * view to RankingActivity.onClick, so one method receives both headers' clicks.
 */
package com.bralatix.module.Ranking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RankingMileageClickListener extends DebouncingOnClickListener {

    private RankingActivity activity;

    RankingMileageClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
