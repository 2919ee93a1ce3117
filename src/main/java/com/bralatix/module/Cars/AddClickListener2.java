/*
 * Debounced click listener for the add button wired up in AboutD1Unbinder. Each accepted click
 * passes its view to the activity's onViewClicked.
 */
package com.bralatix.module.Cars;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddClickListener2 extends DebouncingOnClickListener {
    private AboutSCV_D1_Activity activity;

    AddClickListener2(AboutSCV_D1_Activity aboutSCV_D1_Activity) {
        this.activity = aboutSCV_D1_Activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
