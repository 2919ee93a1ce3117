/*
 * Debounced click handler for the grade header. It passes the clicked view to
 * RankingActivity.onClick and keeps the activity for its lifetime.
 */
package com.bralatix.module.Ranking;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RankingGradeClickListener extends DebouncingOnClickListener {

    private RankingActivity activity;

    RankingGradeClickListener(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClick(view);
    }
}
