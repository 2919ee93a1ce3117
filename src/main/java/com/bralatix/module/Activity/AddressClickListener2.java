/*
 * Debounced click handler that ApplyActivityUnbinder attaches to the address view; it forwards the
 * clicked view to ApplyActivity.onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddressClickListener2 extends DebouncingOnClickListener
{
    private ApplyActivity activity;

    AddressClickListener2(ApplyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view)
    {
        activity.onClick(view);
    }
}
