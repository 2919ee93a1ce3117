/*
 * Debounced click handler that ApplyActivityUnbinder attaches to the car type label; it forwards
 * the clicked view to ApplyActivity.onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CarTypeClickListener extends DebouncingOnClickListener
{
    private ApplyActivity activity;

    CarTypeClickListener(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
        activity.onClick(view);
    }
}
