/*
 * Debounced click handler that MyActivityFragmentUnbinder attaches to the cancel-search view; it
 * forwards the view to MyActivityFragment.onClick.
 */
package com.bralatix.module.Activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelSearchClickListener2 extends DebouncingOnClickListener
{
    private MyActivityFragment fragment;

    CancelSearchClickListener2(MyActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view)
    {
        fragment.onClick(view);
    }
}
